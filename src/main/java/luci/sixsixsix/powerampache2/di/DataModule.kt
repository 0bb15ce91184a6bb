package luci.sixsixsix.powerampache2.di

import android.content.Context
import luci.sixsixsix.powerampache2.domain.utils.ImageLoaderProvider

/** What the checked-in DataModule_*Factory classes call. */
object DataModule {
    fun provideImageLoaderProvider(
        context: Context,
        imageLoaderOkHttpClient: AmpacheOkHttpClientBuilder
    ) = ImageLoaderProvider(context, imageLoaderOkHttpClient)
}
