package luci.sixsixsix.powerampache2.di

import android.app.Application
import android.content.Context
import coil.ImageLoader
import luci.sixsixsix.powerampache2.data.local.MusicDatabase
import luci.sixsixsix.powerampache2.data.remote.MainNetwork
import luci.sixsixsix.powerampache2.domain.mappers.DateMapper
import luci.sixsixsix.powerampache2.domain.utils.ImageLoaderProvider
import luci.sixsixsix.powerampache2.domain.utils.SharedPreferencesManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.lang.ref.WeakReference

/** What the checked-in AppModule_*Factory classes call. */
object AppModule {
    fun provideWeakApplicationContext(application: Application): WeakReference<Context> =
        WeakReference(application)

    fun provideMusicDatabase(application: Application): MusicDatabase =
        MusicDatabase.build(application)

    fun provideAmpacheOkHttpClientBuilder(sharedPreferencesManager: SharedPreferencesManager) =
        AmpacheOkHttpClientBuilder(sharedPreferencesManager)

    fun provideOkHttp(
        interceptor: Interceptor,
        ampacheOkHttpClientBuilder: AmpacheOkHttpClientBuilder
    ): OkHttpClient = ampacheOkHttpClientBuilder.okHttpClientBuilder()
        .addInterceptor(interceptor)
        .build()

    fun provideAmpacheApi(retrofit: Retrofit): MainNetwork = retrofit.create(MainNetwork::class.java)

    fun provideDateMapper() = DateMapper()

    fun provideImageLoaderBuilder(imageLoaderProvider: ImageLoaderProvider): ImageLoader.Builder =
        imageLoaderProvider.imageLoaderBuilder()
}
