package luci.sixsixsix.powerampache2.di

import luci.sixsixsix.powerampache2.domain.utils.SharedPreferencesManager
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/** The one OkHttp set-up shared by the API client, the player and the image loader. */
class AmpacheOkHttpClientBuilder @Inject constructor(
    private val sharedPreferencesManager: SharedPreferencesManager
) {
    fun okHttpClientBuilder(): OkHttpClient.Builder = OkHttpClient.Builder()
        .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)

    companion object {
        private const val TIMEOUT_SECONDS = 30L
    }
}
