/*
 * Supplies the image loader provider, built on the shared OkHttp builder, and the ping scheduler.
 */
package luci.sixsixsix.powerampache2.di

import android.app.Application
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import luci.sixsixsix.powerampache2.data.remote.PingScheduler_Factory
import luci.sixsixsix.powerampache2.domain.utils.AlarmScheduler
import luci.sixsixsix.powerampache2.domain.utils.ImageLoaderProvider
import luci.sixsixsix.powerampache2.domain.utils.SharedPreferencesManager

/** The providers that the DataModule_*Factory classes call. */
object DataModule {
    fun provideImageLoaderProvider(
        context: Context,
        ampacheOkHttpClientBuilder: AmpacheOkHttpClientBuilder
    ) = ImageLoaderProvider(context, ampacheOkHttpClientBuilder)

    /**
     * Builds the scheduler through PingScheduler_Factory.newInstance, passing only the
     * application.
     */
    fun provideAlarmScheduler(
        application: Application,
        sharedPreferencesManager: SharedPreferencesManager,
        coroutineScope: CoroutineScope,
    ): AlarmScheduler = PingScheduler_Factory.newInstance(application)
}
