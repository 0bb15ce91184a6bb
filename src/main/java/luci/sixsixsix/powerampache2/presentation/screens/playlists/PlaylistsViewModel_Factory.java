/*
 * Creates PlaylistsViewModel objects from three repositories, playlists, settings and music, each
 * taken from its own provider only when get runs. The constructor and the static create only store
 * the providers. newInstance takes already resolved repositories and calls the view model
 * constructor, so callers that hold instances can bypass the providers.
 */
package luci.sixsixsix.powerampache2.presentation.screens.playlists;

import dagger.internal.Factory;

import javax.inject.Provider;

import luci.sixsixsix.powerampache2.domain.MusicRepository;
import luci.sixsixsix.powerampache2.domain.PlaylistsRepository;
import luci.sixsixsix.powerampache2.domain.SettingsRepository;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class PlaylistsViewModel_Factory implements Factory<PlaylistsViewModel> {
  // Named repositoryProvider, but it supplies the playlists repository, which newInstance receives
  // as its first argument.
  private final Provider<PlaylistsRepository> repositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<MusicRepository> musicRepositoryProvider;

  public PlaylistsViewModel_Factory(Provider<PlaylistsRepository> repositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<MusicRepository> musicRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.musicRepositoryProvider = musicRepositoryProvider;
  }

  @Override
  public PlaylistsViewModel get() {
    // Providers are queried in the order playlists, settings, music, which matches newInstance's
    // parameter list. A new view model results from every call.
    return newInstance(repositoryProvider.get(), settingsRepositoryProvider.get(), musicRepositoryProvider.get());
  }

  public static PlaylistsViewModel_Factory create(
      Provider<PlaylistsRepository> repositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<MusicRepository> musicRepositoryProvider) {
    return new PlaylistsViewModel_Factory(repositoryProvider, settingsRepositoryProvider, musicRepositoryProvider);
  }

  public static PlaylistsViewModel newInstance(PlaylistsRepository repository,
      SettingsRepository settingsRepository, MusicRepository musicRepository) {
    return new PlaylistsViewModel(repository, settingsRepository, musicRepository);
  }
}
