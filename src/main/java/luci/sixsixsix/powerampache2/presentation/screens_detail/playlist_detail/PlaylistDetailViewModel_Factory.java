/*
 * Builds PlaylistDetailViewModel objects for Dagger by holding one Provider for each of the view
 * model's seven constructor dependencies. get() resolves every provider and hands the values to
 * newInstance, which calls the constructor. create wraps the providers into a factory. newInstance
 * builds a view model directly from values that are already resolved.
 */
package luci.sixsixsix.powerampache2.presentation.screens_detail.playlist_detail;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import luci.sixsixsix.powerampache2.domain.MusicRepository;
import luci.sixsixsix.powerampache2.domain.PlaylistsRepository;
import luci.sixsixsix.powerampache2.domain.SettingsRepository;
import luci.sixsixsix.powerampache2.domain.SongsRepository;
import luci.sixsixsix.powerampache2.player.MusicPlaylistManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PlaylistDetailViewModel_Factory implements Factory<PlaylistDetailViewModel> {
  // Providers are stored instead of values, so nothing is resolved until get() runs. Whether a
  // provider hands back a shared or a new object depends on its binding, not on this class.
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SongsRepository> songsRepositoryProvider;

  private final Provider<MusicRepository> musicRepositoryProvider;

  private final Provider<PlaylistsRepository> playlistsRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<MusicPlaylistManager> playlistManagerProvider;

  // Only stores the providers and never calls them. A null provider therefore goes unnoticed here
  // and fails later, with a NullPointerException, when get() dereferences it.
  public PlaylistDetailViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SongsRepository> songsRepositoryProvider,
      Provider<MusicRepository> musicRepositoryProvider,
      Provider<PlaylistsRepository> playlistsRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<MusicPlaylistManager> playlistManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.songsRepositoryProvider = songsRepositoryProvider;
    this.musicRepositoryProvider = musicRepositoryProvider;
    this.playlistsRepositoryProvider = playlistsRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.playlistManagerProvider = playlistManagerProvider;
  }

  // Each call asks all seven providers for a value, in constructor order, and always returns a
  // newly constructed view model because newInstance uses new.
  @Override
  public PlaylistDetailViewModel get() {
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), songsRepositoryProvider.get(), musicRepositoryProvider.get(), playlistsRepositoryProvider.get(), settingsRepositoryProvider.get(), playlistManagerProvider.get());
  }

  // Same result as calling the constructor with the same arguments. Callers can use this static
  // entry point instead of new.
  public static PlaylistDetailViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SongsRepository> songsRepositoryProvider,
      Provider<MusicRepository> musicRepositoryProvider,
      Provider<PlaylistsRepository> playlistsRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<MusicPlaylistManager> playlistManagerProvider) {
    return new PlaylistDetailViewModel_Factory(applicationProvider, savedStateHandleProvider, songsRepositoryProvider, musicRepositoryProvider, playlistsRepositoryProvider, settingsRepositoryProvider, playlistManagerProvider);
  }

  // Passes its arguments unchanged and in the same order to the view model constructor. Callers
  // holding resolved values can use it without any providers.
  public static PlaylistDetailViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, SongsRepository songsRepository,
      MusicRepository musicRepository, PlaylistsRepository playlistsRepository,
      SettingsRepository settingsRepository, MusicPlaylistManager playlistManager) {
    return new PlaylistDetailViewModel(application, savedStateHandle, songsRepository, musicRepository, playlistsRepository, settingsRepository, playlistManager);
  }
}
