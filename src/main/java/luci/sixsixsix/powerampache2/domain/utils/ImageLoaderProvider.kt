/*
 * Makes Coil image loader builders whose HTTP client comes from the app's shared OkHttp builder.
 */
package luci.sixsixsix.powerampache2.domain.utils

import android.content.Context
import coil.ImageLoader
import luci.sixsixsix.powerampache2.di.AmpacheOkHttpClientBuilder

/** Coil's image loader, on the app's OkHttp set-up. */
class ImageLoaderProvider(
    private val context: Context,
    private val ampacheOkHttpClientBuilder: AmpacheOkHttpClientBuilder,
) {
    /**
     * Coil calls the lambda only when the loader first needs the client, and each builder returned
     * here gets its own client.
     */
    fun imageLoaderBuilder(): ImageLoader.Builder = ImageLoader.Builder(context)
        .okHttpClient { ampacheOkHttpClientBuilder.okHttpClientBuilder().build() }
}
