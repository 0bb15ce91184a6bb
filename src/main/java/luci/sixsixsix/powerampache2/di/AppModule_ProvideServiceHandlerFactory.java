/*
 * Builds the SimpleMediaServiceHandler by passing AppModule's provideServiceHandler an ExoPlayer,
 * a MusicPlaylistManager and an ErrorHandler, each taken from its own provider. If the player
 * provider is backed by AppModule_ProvidePlayerFactory, getting a handler also builds a player,
 * along with the context, audio attributes, preferences and client builder that factory requests.
 */
package luci.sixsixsix.powerampache2.di;

import androidx.media3.exoplayer.ExoPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import luci.sixsixsix.powerampache2.domain.errors.ErrorHandler;
import luci.sixsixsix.powerampache2.player.MusicPlaylistManager;
import luci.sixsixsix.powerampache2.player.SimpleMediaServiceHandler;

public final class AppModule_ProvideServiceHandlerFactory implements Factory<SimpleMediaServiceHandler> {
  private final Provider<ExoPlayer> playerProvider;

  private final Provider<MusicPlaylistManager> playlistManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public AppModule_ProvideServiceHandlerFactory(Provider<ExoPlayer> playerProvider,
      Provider<MusicPlaylistManager> playlistManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.playerProvider = playerProvider;
    this.playlistManagerProvider = playlistManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public SimpleMediaServiceHandler get() {
    // Dependencies are requested in the order player, playlist manager, error handler on every
    // call, and the module's result is then null-checked.
    return provideServiceHandler(playerProvider.get(), playlistManagerProvider.get(), errorHandlerProvider.get());
  }

  public static AppModule_ProvideServiceHandlerFactory create(Provider<ExoPlayer> playerProvider,
      Provider<MusicPlaylistManager> playlistManagerProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new AppModule_ProvideServiceHandlerFactory(playerProvider, playlistManagerProvider, errorHandlerProvider);
  }

  public static SimpleMediaServiceHandler provideServiceHandler(ExoPlayer player,
      MusicPlaylistManager playlistManager, ErrorHandler errorHandler) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideServiceHandler(player, playlistManager, errorHandler));
  }
}
