/*
 * Builds a NotificationsViewModel from a playlist manager that its provider supplies only when get
 * is called. The static create wraps a provider in a new factory. newInstance builds the view
 * model directly from a manager the caller already holds.
 */
package luci.sixsixsix.powerampache2.presentation.screens.notifications;

import dagger.internal.Factory;

import javax.inject.Provider;

import luci.sixsixsix.powerampache2.player.MusicPlaylistManager;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class NotificationsViewModel_Factory implements Factory<NotificationsViewModel> {
  private final Provider<MusicPlaylistManager> playlistManagerProvider;

  public NotificationsViewModel_Factory(Provider<MusicPlaylistManager> playlistManagerProvider) {
    this.playlistManagerProvider = playlistManagerProvider;
  }

  @Override
  public NotificationsViewModel get() {
    // The provider is asked again on every call, and newInstance always uses new, so each get
    // returns a separate view model.
    return newInstance(playlistManagerProvider.get());
  }

  public static NotificationsViewModel_Factory create(
      Provider<MusicPlaylistManager> playlistManagerProvider) {
    return new NotificationsViewModel_Factory(playlistManagerProvider);
  }

  public static NotificationsViewModel newInstance(MusicPlaylistManager playlistManager) {
    return new NotificationsViewModel(playlistManager);
  }
}
