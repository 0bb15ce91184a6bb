/*
 * Supplies the objects that the app-wide factories build: a weak application context, the
 * database, the HTTP client and API, the player with its service handler, the ping scheduler and
 * an image loader builder. One AmpacheOkHttpClientBuilder, made from the SharedPreferencesManager,
 * feeds the API's client, the player's OkHttp streaming and the image loader. The player reads its
 * buffer sizes and its OkHttp switch from SharedPreferencesManager only here, so a changed setting
 * counts only for a player built afterwards.
 */
package luci.sixsixsix.powerampache2.di

import android.app.Application
import android.content.Context
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import coil.ImageLoader
import luci.sixsixsix.powerampache2.data.local.MusicDatabase
import luci.sixsixsix.powerampache2.data.remote.MainNetwork
import luci.sixsixsix.powerampache2.data.remote.PingScheduler_Factory
import luci.sixsixsix.powerampache2.domain.errors.ErrorHandler
import luci.sixsixsix.powerampache2.domain.mappers.DateMapper
import luci.sixsixsix.powerampache2.domain.utils.AlarmScheduler
import luci.sixsixsix.powerampache2.domain.utils.ImageLoaderProvider
import luci.sixsixsix.powerampache2.domain.utils.SharedPreferencesManager
import luci.sixsixsix.powerampache2.player.MusicPlaylistManager
import luci.sixsixsix.powerampache2.player.SimpleMediaServiceHandler
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.lang.ref.WeakReference

/** The providers that the AppModule_*Factory classes call. */
object AppModule {
    /**
     * Wraps the Application itself, so holders reach a context without keeping it alive; get() may
     * return null, and callers must allow for that.
     */
    fun provideWeakApplicationContext(application: Application): WeakReference<Context> =
        WeakReference(application)

    fun provideMusicDatabase(application: Application): MusicDatabase =
        MusicDatabase.build(application)

    fun provideAmpacheOkHttpClientBuilder(sharedPreferencesManager: SharedPreferencesManager) =
        AmpacheOkHttpClientBuilder(sharedPreferencesManager)

    /**
     * This is the only place shown where the interceptor is added; the player and the image loader
     * build their own clients from the same builder without calling it.
     */
    fun provideOkHttp(
        interceptor: Interceptor,
        ampacheOkHttpClientBuilder: AmpacheOkHttpClientBuilder
    ): OkHttpClient = ampacheOkHttpClientBuilder.okHttpClientBuilder()
        .addInterceptor(interceptor)
        .build()

    /**
     * Retrofit builds a proxy that turns each MainNetwork method call into the HTTP request its
     * annotations describe.
     */
    fun provideAmpacheApi(retrofit: Retrofit): MainNetwork = retrofit.create(MainNetwork::class.java)

    fun provideDateMapper() = DateMapper()

    /**
     * providePlayer passes these with audio focus handling turned on, so the player answers other
     * apps taking focus.
     */
    fun provideAudioAttributes(): AudioAttributes = AudioAttributes.Builder()
        .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
        .setUsage(C.USAGE_MEDIA)
        .build()

    /**
     * The player, with the buffers of the settings (its default buffers when it refuses their
     * combination), streaming through OkHttp when chosen.
     */
    fun providePlayer(
        context: Context,
        audioAttributes: AudioAttributes,
        sharedPreferencesManager: SharedPreferencesManager,
        ampacheOkHttpClientBuilder: AmpacheOkHttpClientBuilder,
    ): ExoPlayer = with(sharedPreferencesManager) {
        // useOkHttpForExoPlayer reads true when it was never set, so streaming goes through OkHttp
        // unless the user turns it off.
        val httpDataSource = if (useOkHttpForExoPlayer)
            OkHttpDataSource.Factory(ampacheOkHttpClientBuilder.okHttpClientBuilder().build())
        else DefaultHttpDataSource.Factory()
        // DefaultDataSource hands http(s) URIs to the chosen HTTP factory and reads file and
        // content URIs itself. Becoming-noisy handling pauses playback when the audio output is
        // unplugged.
        ExoPlayer.Builder(context)
            .setAudioAttributes(audioAttributes, true)
            .setHandleAudioBecomingNoisy(true)
            .setMediaSourceFactory(DefaultMediaSourceFactory(DefaultDataSource.Factory(context, httpDataSource)))
            .setLoadControl(
                try {
                    // Media3 checks the values and throws IllegalArgumentException when one is
                    // refused. For example, minBuffer 2000 with bufferForPlayback 2500 fails,
                    // because minBuffer must be at least both playback buffers and maxBuffer at
                    // least minBuffer.
                    DefaultLoadControl.Builder()
                        .setBufferDurationsMs(minBuffer, maxBuffer, bufferForPlayback, bufferForPlaybackAfterRebuffer)
                        .setBackBuffer(backBuffer, true)
                        .build()
                } catch (e: IllegalArgumentException) {
                    // Falls back to the defaults for every buffer, even when only one saved value
                    // was refused.
                    DefaultLoadControl()
                }
            )
            .build()
    }

    fun provideServiceHandler(
        player: ExoPlayer,
        playlistManager: MusicPlaylistManager,
        errorHandler: ErrorHandler,
    ) = SimpleMediaServiceHandler(player, playlistManager, errorHandler)

    /**
     * Builds the same kind of scheduler as DataModule.provideAlarmScheduler, from the application
     * alone.
     */
    fun provideAlarmScheduler(application: Application): AlarmScheduler =
        PingScheduler_Factory.newInstance(application)

    /**
     * Returns the builder, not a built loader, so callers can set more options before build().
     */
    fun provideImageLoaderBuilder(imageLoaderProvider: ImageLoaderProvider): ImageLoader.Builder =
        imageLoaderProvider.imageLoaderBuilder()
}
