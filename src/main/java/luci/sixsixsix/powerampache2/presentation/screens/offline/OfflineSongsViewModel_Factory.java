/*
 * Supplies OfflineSongsViewModel instances by taking a songs repository and a playlist manager
 * from two providers at the moment get is called. The constructor sets both providers once in
 * final fields, and create is a static way to build the same factory. newInstance skips the
 * providers and takes already resolved objects.
 */
package luci.sixsixsix.powerampache2.presentation.screens.offline;

import dagger.internal.Factory;

import javax.inject.Provider;

import luci.sixsixsix.powerampache2.domain.SongsRepository;
import luci.sixsixsix.powerampache2.player.MusicPlaylistManager;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class OfflineSongsViewModel_Factory implements Factory<OfflineSongsViewModel> {
  private final Provider<SongsRepository> repositoryProvider;

  private final Provider<MusicPlaylistManager> playlistManagerProvider;

  public OfflineSongsViewModel_Factory(Provider<SongsRepository> repositoryProvider,
      Provider<MusicPlaylistManager> playlistManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.playlistManagerProvider = playlistManagerProvider;
  }

  @Override
  public OfflineSongsViewModel get() {
    // The repository provider is read before the playlist manager provider, in the same order as
    // the view model constructor's arguments.
    return newInstance(repositoryProvider.get(), playlistManagerProvider.get());
  }

  public static OfflineSongsViewModel_Factory create(
      Provider<SongsRepository> repositoryProvider,
      Provider<MusicPlaylistManager> playlistManagerProvider) {
    return new OfflineSongsViewModel_Factory(repositoryProvider, playlistManagerProvider);
  }

  public static OfflineSongsViewModel newInstance(SongsRepository repository,
      MusicPlaylistManager playlistManager) {
    return new OfflineSongsViewModel(repository, playlistManager);
  }
}
