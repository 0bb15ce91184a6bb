package luci.sixsixsix.powerampache2.data.remote

import luci.sixsixsix.powerampache2.data.local.MusicDatabase
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject

/**
 * Sends the calls made without a server address to the saved server, and adds the current
 * session to every call that doesn't carry its own auth.
 */
class AmpacheInterceptor @Inject constructor(
    private val musicDatabase: MusicDatabase
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.url.newBuilder()
        if (request.url.host == MainNetwork.BASE_URL.toHttpUrlOrNull()?.host) {
            musicDatabase.dao.getCredentials()?.serverUrl
                ?.let { MainNetwork.apiUrl(it).toHttpUrlOrNull() }
                ?.let { server ->
                    builder.scheme(server.scheme).host(server.host).port(server.port)
                        .encodedPath(server.encodedPath)
                }
        }
        if (request.url.queryParameter("auth") == null) {
            musicDatabase.dao.getSession()?.auth?.let { builder.addQueryParameter("auth", it) }
        }
        return chain.proceed(request.newBuilder().url(builder.build()).build())
    }
}
