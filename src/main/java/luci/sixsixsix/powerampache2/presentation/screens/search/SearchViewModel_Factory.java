/*
 * Builds SearchViewModel objects from six repositories (music, artists, albums, playlists, songs
 * and settings) plus a playlist manager. Each dependency comes from its own provider held in a
 * final field, and none is resolved until get runs. get resolves all seven and passes them to
 * newInstance, which is the only code here that calls the view model constructor. create offers a
 * static route to the same factory as the public constructor.
 */
package luci.sixsixsix.powerampache2.presentation.screens.search;

import dagger.internal.Factory;

import javax.inject.Provider;

import luci.sixsixsix.powerampache2.domain.AlbumsRepository;
import luci.sixsixsix.powerampache2.domain.ArtistsRepository;
import luci.sixsixsix.powerampache2.domain.MusicRepository;
import luci.sixsixsix.powerampache2.domain.PlaylistsRepository;
import luci.sixsixsix.powerampache2.domain.SettingsRepository;
import luci.sixsixsix.powerampache2.domain.SongsRepository;
import luci.sixsixsix.powerampache2.player.MusicPlaylistManager;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  // Provider fields follow the same order as the constructor and newInstance parameters, which
  // keeps the wiring easy to check by position.
  private final Provider<MusicRepository> musicRepositoryProvider;

  private final Provider<ArtistsRepository> artistsRepositoryProvider;

  private final Provider<AlbumsRepository> albumsRepositoryProvider;

  private final Provider<PlaylistsRepository> playlistsRepositoryProvider;

  private final Provider<SongsRepository> songsRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<MusicPlaylistManager> playlistManagerProvider;

  // Stores the seven providers without calling them, so building the factory never triggers
  // creation of any repository or manager.
  public SearchViewModel_Factory(Provider<MusicRepository> musicRepositoryProvider,
      Provider<ArtistsRepository> artistsRepositoryProvider,
      Provider<AlbumsRepository> albumsRepositoryProvider,
      Provider<PlaylistsRepository> playlistsRepositoryProvider,
      Provider<SongsRepository> songsRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<MusicPlaylistManager> playlistManagerProvider) {
    this.musicRepositoryProvider = musicRepositoryProvider;
    this.artistsRepositoryProvider = artistsRepositoryProvider;
    this.albumsRepositoryProvider = albumsRepositoryProvider;
    this.playlistsRepositoryProvider = playlistsRepositoryProvider;
    this.songsRepositoryProvider = songsRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.playlistManagerProvider = playlistManagerProvider;
  }

  @Override
  public SearchViewModel get() {
    // Resolves the providers left to right, music first and playlist manager last. Every call
    // yields a new view model, but whether the repositories themselves are shared depends on what
    // each provider returns.
    return newInstance(musicRepositoryProvider.get(), artistsRepositoryProvider.get(), albumsRepositoryProvider.get(), playlistsRepositoryProvider.get(), songsRepositoryProvider.get(), settingsRepositoryProvider.get(), playlistManagerProvider.get());
  }

  public static SearchViewModel_Factory create(
      Provider<MusicRepository> musicRepositoryProvider,
      Provider<ArtistsRepository> artistsRepositoryProvider,
      Provider<AlbumsRepository> albumsRepositoryProvider,
      Provider<PlaylistsRepository> playlistsRepositoryProvider,
      Provider<SongsRepository> songsRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<MusicPlaylistManager> playlistManagerProvider) {
    return new SearchViewModel_Factory(musicRepositoryProvider, artistsRepositoryProvider, albumsRepositoryProvider, playlistsRepositoryProvider, songsRepositoryProvider, settingsRepositoryProvider, playlistManagerProvider);
  }

  // Takes dependencies that are already resolved, in the same seven-slot order as get, for callers
  // that do not go through providers.
  public static SearchViewModel newInstance(MusicRepository musicRepository,
      ArtistsRepository artistsRepository, AlbumsRepository albumsRepository,
      PlaylistsRepository playlistsRepository, SongsRepository songsRepository,
      SettingsRepository settingsRepository, MusicPlaylistManager playlistManager) {
    return new SearchViewModel(musicRepository, artistsRepository, albumsRepository, playlistsRepository, songsRepository, settingsRepository, playlistManager);
  }
}
