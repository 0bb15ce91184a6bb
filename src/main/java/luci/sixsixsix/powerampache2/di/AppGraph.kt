/*
 * Builds the app's objects by hand as a chain of providers. Each field hands other fields'
 * providers to a factory or a lambda, so nothing is created until a get() walks the chain.
 * DoubleCheck makes the first get() build the object and every later get() return that same
 * instance. The few unwrapped fields forward to a wrapped one or ask their factory again. The
 * network stack runs from the database through the interceptor, OkHttp and Retrofit to the API,
 * and the repositories sit on the API and the database.
 */
package luci.sixsixsix.powerampache2.di

import android.app.Application
import android.content.Context
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import luci.sixsixsix.powerampache2.SongDownloadWorkerFactory_Factory
import luci.sixsixsix.powerampache2.data.AlbumsRepositoryImpl
import luci.sixsixsix.powerampache2.data.ArtistsRepositoryImpl
import luci.sixsixsix.powerampache2.data.MusicRepositoryImpl
import luci.sixsixsix.powerampache2.data.PlaylistsRepositoryImpl
import luci.sixsixsix.powerampache2.data.SettingsRepositoryImpl
import luci.sixsixsix.powerampache2.data.SongsRepositoryImpl
import luci.sixsixsix.powerampache2.data.local.StorageManagerImpl_Factory
import luci.sixsixsix.powerampache2.data.remote.AlarmReceiver
import luci.sixsixsix.powerampache2.data.remote.AlarmReceiver_GeneratedInjector
import luci.sixsixsix.powerampache2.data.remote.AlarmReceiver_MembersInjector
import luci.sixsixsix.powerampache2.data.remote.AmpacheInterceptor_Factory
import luci.sixsixsix.powerampache2.data.remote.MainNetwork
import luci.sixsixsix.powerampache2.domain.AlbumsRepository
import luci.sixsixsix.powerampache2.domain.ArtistsRepository
import luci.sixsixsix.powerampache2.domain.MusicRepository
import luci.sixsixsix.powerampache2.domain.PlaylistsRepository
import luci.sixsixsix.powerampache2.domain.SettingsRepository
import luci.sixsixsix.powerampache2.domain.SleepTimerEventBus
import luci.sixsixsix.powerampache2.domain.SongsRepository
import luci.sixsixsix.powerampache2.domain.errors.ErrorHandler
import luci.sixsixsix.powerampache2.domain.usecase.ServerInfoStateFlowUseCase
import luci.sixsixsix.powerampache2.domain.usecase.artists.RecommendedArtistsUseCase
import luci.sixsixsix.powerampache2.domain.usecase.plugin.IsChromecastPluginInstalled
import luci.sixsixsix.powerampache2.domain.usecase.plugin.IsInfoPluginInstalled
import luci.sixsixsix.powerampache2.domain.usecase.plugin.IsLyricsPluginInstalledUseCase
import luci.sixsixsix.powerampache2.domain.usecase.plugin.LyricsFromPluginUseCase
import luci.sixsixsix.powerampache2.domain.usecase.plugin.SongDataFromPluginUseCase
import luci.sixsixsix.powerampache2.domain.usecase.songs.SongFromIdUseCase
import luci.sixsixsix.powerampache2.domain.utils.SharedPreferencesManager
import luci.sixsixsix.powerampache2.domain.utils.StorageManager
import luci.sixsixsix.powerampache2.player.MusicController_Factory
import luci.sixsixsix.powerampache2.player.MusicPlaylistManager
import luci.sixsixsix.powerampache2.presentation.common.DonateViewModel_Factory
import luci.sixsixsix.powerampache2.presentation.screens.home.HomeScreenViewModel
import luci.sixsixsix.powerampache2.presentation.screens.main.AuthViewModel
import luci.sixsixsix.powerampache2.presentation.screens.main.viewmodel.MainViewModel
import luci.sixsixsix.powerampache2.presentation.screens.notifications.NotificationsViewModel_Factory
import luci.sixsixsix.powerampache2.presentation.screens.offline.OfflineSongsViewModel_Factory
import luci.sixsixsix.powerampache2.presentation.screens.playlists.PlaylistsViewModel_Factory
import luci.sixsixsix.powerampache2.presentation.screens.queue.QueueViewModel_Factory
import luci.sixsixsix.powerampache2.presentation.screens.search.SearchViewModel_Factory
import luci.sixsixsix.powerampache2.presentation.screens.settings.SettingsViewModel
import luci.sixsixsix.powerampache2.presentation.screens_detail.playlist_detail.PlaylistDetailViewModel_Factory
import luci.sixsixsix.powerampache2.presentation.screens_detail.song_detail.SongDetailViewModel_Factory
import okhttp3.Interceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's object graph: every singleton once, through its Dagger factory where there is one,
 * and the view models on demand.
 */
class AppGraph(application: Application) : AlarmReceiver_GeneratedInjector {
    /**
     * InstanceFactory returns this same application on every get().
     */
    private val applicationProvider = InstanceFactory.create(application)
    /**
     * The same application again, typed as Context for factories that ask for one.
     */
    private val contextProvider = InstanceFactory.create<Context>(application)
    val musicDatabaseProvider =
        DoubleCheck.provider(AppModule_ProvideMusicDatabaseFactory.create(applicationProvider))
    val sharedPreferencesManagerProvider: Provider<SharedPreferencesManager> =
        DoubleCheck.provider(Provider { SharedPreferencesManager(application) })
    /**
     * This single builder set-up is shared by the OkHttp client, the player and the image loader
     * below.
     */
    val ampacheOkHttpClientBuilderProvider = DoubleCheck.provider(
        AppModule_ProvideAmpacheOkHttpClientBuilderFactory.create(sharedPreferencesManagerProvider)
    )
    private val ampacheInterceptorProvider =
        DoubleCheck.provider(AmpacheInterceptor_Factory.create(musicDatabaseProvider))
    /**
     * Only retypes the one kept AmpacheInterceptor as an Interceptor, so it needs no DoubleCheck
     * of its own.
     */
    private val interceptorProvider = Provider<Interceptor> { ampacheInterceptorProvider.get() }
    /**
     * The client gets the interceptor, so every Retrofit call passes through the host rewrite and
     * the session step.
     */
    val okHttpProvider = DoubleCheck.provider(
        AppModule_ProvideOkHttpFactory.create(interceptorProvider, ampacheOkHttpClientBuilderProvider)
    )
    /**
     * Relative API paths resolve against BASE_URL, and Gson parses every answer into the DTOs.
     */
    private val retrofitProvider: Provider<Retrofit> = DoubleCheck.provider(Provider {
        Retrofit.Builder()
            .baseUrl(MainNetwork.BASE_URL)
            .client(okHttpProvider.get())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    })
    val apiProvider = DoubleCheck.provider(AppModule_ProvideAmpacheApiFactory.create(retrofitProvider))
    val dateMapperProvider = DoubleCheck.provider(AppModule_ProvideDateMapperFactory.create())
    /**
     * This lambda reads three providers declared further down. That works only because it runs on
     * the first get(), after the constructor has set every field. A get() here from a field
     * initializer would find them still null.
     */
    val errorHandlerProvider: Provider<ErrorHandler> = DoubleCheck.provider(Provider {
        ErrorHandler(application, settingsRepositoryProvider.get(), playlistManagerProvider.get(), applicationScopeProvider.get())
    })
    val musicRepositoryProvider: Provider<MusicRepository> = DoubleCheck.provider(Provider {
        MusicRepositoryImpl(apiProvider.get(), musicDatabaseProvider.get(), dateMapperProvider.get())
    })

    val albumsRepositoryProvider: Provider<AlbumsRepository> = DoubleCheck.provider(Provider {
        AlbumsRepositoryImpl(apiProvider.get(), musicDatabaseProvider.get())
    })
    val playlistsRepositoryProvider: Provider<PlaylistsRepository> = DoubleCheck.provider(Provider {
        PlaylistsRepositoryImpl(apiProvider.get(), musicDatabaseProvider.get())
    })
    private val imageLoaderProviderProvider = DoubleCheck.provider(
        DataModule_ProvideImageLoaderProviderFactory.create(contextProvider, ampacheOkHttpClientBuilderProvider)
    )
    /**
     * Not wrapped in DoubleCheck, so each get() goes to the factory again instead of reusing one
     * result.
     */
    val imageLoaderBuilderProvider =
        AppModule_ProvideImageLoaderBuilderFactory.create(imageLoaderProviderProvider)

    private val weakContextProvider =
        DoubleCheck.provider(AppModule_ProvideWeakApplicationContextFactory.create(applicationProvider))
    /**
     * The single storage manager needs the music repository, so creating it also creates the
     * repository and the network stack behind it.
     */
    private val storageManagerImplProvider =
        DoubleCheck.provider(StorageManagerImpl_Factory.create(weakContextProvider, musicRepositoryProvider))
    /**
     * Hands out that same instance as the StorageManager interface.
     */
    val storageManagerProvider = Provider<StorageManager> { storageManagerImplProvider.get() }
    /**
     * Gets the API, the database and the storage manager, the three objects SongDownloadWorker
     * takes besides its context and parameters.
     */
    val songDownloadWorkerFactoryProvider = DoubleCheck.provider(
        SongDownloadWorkerFactory_Factory.create(apiProvider, musicDatabaseProvider, storageManagerProvider)
    )
    val songsRepositoryProvider: Provider<SongsRepository> = DoubleCheck.provider(Provider {
        SongsRepositoryImpl(apiProvider.get(), musicDatabaseProvider.get(), storageManagerProvider.get())
    })
    /**
     * One playlist manager is shared by the error handler, the service handler, the music
     * controller and most view models, so all of them act on the same instance.
     */
    val playlistManagerProvider = DoubleCheck.provider(Provider { MusicPlaylistManager() })
    /**
     * The player reuses the shared preferences manager and client builder.
     */
    val playerProvider = DoubleCheck.provider(
        AppModule_ProvidePlayerFactory.create(
            contextProvider, AppModule_ProvideAudioAttributesFactory.create(),
            sharedPreferencesManagerProvider, ampacheOkHttpClientBuilderProvider
        )
    )
    val serviceHandlerProvider = DoubleCheck.provider(
        AppModule_ProvideServiceHandlerFactory.create(playerProvider, playlistManagerProvider, errorHandlerProvider)
    )
    /**
     * SupervisorJob keeps one failing coroutine from cancelling its siblings, and Dispatchers.Main
     * runs them on the main thread. The error handler, the music controller and the alarm
     * scheduler share this scope.
     */
    private val applicationScopeProvider = DoubleCheck.provider(Provider<CoroutineScope> {
        CoroutineScope(SupervisorJob() + Dispatchers.Main)
    })
    /**
     * The sleep timer bus is wrapped here, so only the music controller can reach that instance.
     */
    val musicControllerProvider = DoubleCheck.provider(
        MusicController_Factory.create(
            contextProvider,
            weakContextProvider,
            DoubleCheck.provider(Provider { SleepTimerEventBus() }),
            applicationScopeProvider, playlistManagerProvider
        )
    )

    val artistsRepositoryProvider: Provider<ArtistsRepository> =
        DoubleCheck.provider(Provider { ArtistsRepositoryImpl(apiProvider.get()) })

    val settingsRepositoryProvider: Provider<SettingsRepository> =
        DoubleCheck.provider(Provider {
            SettingsRepositoryImpl(musicDatabaseProvider.get(), sharedPreferencesManagerProvider.get())
        })

    /**
     * Used by AuthViewModel.
     */
    val alarmSchedulerProvider = DoubleCheck.provider(
        DataModule_ProvideAlarmSchedulerFactory.create(applicationProvider, sharedPreferencesManagerProvider, applicationScopeProvider)
    )

    /**
     * Fills AlarmReceiver's two lateinit fields. onReceive calls this before it reads either of
     * them.
     */
    override fun injectAlarmReceiver(alarmReceiver: AlarmReceiver) =
        AlarmReceiver_MembersInjector.create(musicRepositoryProvider, errorHandlerProvider).injectMembers(alarmReceiver)

    /**
     * Each initializer is keyed by the class it builds, so a request for that class gets a view
     * model built from the shared singletons. Whether it is later reused is up to the view model
     * store.
     */
    val viewModelFactory = viewModelFactory {
        initializer {
            HomeScreenViewModel(albumsRepositoryProvider.get(), playlistsRepositoryProvider.get(), errorHandlerProvider.get())
        }
        initializer {
            AuthViewModel(application, musicRepositoryProvider.get(), errorHandlerProvider.get(), alarmSchedulerProvider.get())
        }
        initializer { DonateViewModel_Factory.newInstance(application, playlistManagerProvider.get()) }
        initializer { NotificationsViewModel_Factory.newInstance(playlistManagerProvider.get()) }
        initializer {
            MainViewModel(
                application, songsRepositoryProvider.get(), playlistManagerProvider.get(),
                serviceHandlerProvider.get(), errorHandlerProvider.get()
            )
        }
        // The use cases are new objects for each view model. errorHandler is set in apply before
        // the factory returns the view model, so it is ready before the screen uses it.
        initializer {
            SongDetailViewModel_Factory.newInstance(
                application, ServerInfoStateFlowUseCase(musicRepositoryProvider.get()),
                SongFromIdUseCase(songsRepositoryProvider.get()),
                RecommendedArtistsUseCase(artistsRepositoryProvider.get()),
                IsLyricsPluginInstalledUseCase(application), LyricsFromPluginUseCase(application),
                IsInfoPluginInstalled(application), SongDataFromPluginUseCase(application),
                IsChromecastPluginInstalled(application)
            ).apply { errorHandler = errorHandlerProvider.get() }
        }
        initializer {
            PlaylistsViewModel_Factory.newInstance(
                playlistsRepositoryProvider.get(), settingsRepositoryProvider.get(), musicRepositoryProvider.get()
            ).apply { errorHandler = errorHandlerProvider.get() }
        }
        initializer {
            // createSavedStateHandle reads the creation extras, so this view model must be
            // requested from an owner that supplies saved state. QueueViewModel below has the same
            // need.
            PlaylistDetailViewModel_Factory.newInstance(
                application, createSavedStateHandle(), songsRepositoryProvider.get(),
                musicRepositoryProvider.get(), playlistsRepositoryProvider.get(),
                settingsRepositoryProvider.get(), playlistManagerProvider.get()
            ).apply { errorHandler = errorHandlerProvider.get() }
        }
        initializer {
            SearchViewModel_Factory.newInstance(
                musicRepositoryProvider.get(), artistsRepositoryProvider.get(), albumsRepositoryProvider.get(),
                playlistsRepositoryProvider.get(), songsRepositoryProvider.get(),
                settingsRepositoryProvider.get(), playlistManagerProvider.get()
            ).apply { errorHandler = errorHandlerProvider.get() }
        }
        initializer {
            OfflineSongsViewModel_Factory.newInstance(songsRepositoryProvider.get(), playlistManagerProvider.get())
        }
        initializer {
            QueueViewModel_Factory.newInstance(
                createSavedStateHandle(), serviceHandlerProvider.get(), playlistManagerProvider.get()
            )
        }
        // Settings share the same songs repository as the main screen, since that provider keeps
        // one instance.
        initializer {
            SettingsViewModel(
                application, musicRepositoryProvider.get(), settingsRepositoryProvider.get(),
                songsRepositoryProvider.get(), errorHandlerProvider.get()
            )
        }
    }
}
