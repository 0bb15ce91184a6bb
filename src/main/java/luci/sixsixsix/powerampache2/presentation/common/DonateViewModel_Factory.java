/*
 * Builds DonateViewModel instances for Dagger. The factory holds one provider per constructor
 * argument, and each get call pulls a value from each provider and hands both to the constructor
 * through newInstance.
 */
package luci.sixsixsix.powerampache2.presentation.common;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import luci.sixsixsix.powerampache2.player.MusicPlaylistManager;

public final class DonateViewModel_Factory implements Factory<DonateViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<MusicPlaylistManager> playlistManagerProvider;

  public DonateViewModel_Factory(Provider<Application> applicationProvider,
      Provider<MusicPlaylistManager> playlistManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.playlistManagerProvider = playlistManagerProvider;
  }

  @Override
  public DonateViewModel get() {
    // Arguments are fetched from the providers on every call and are not cached, so each get
    // builds a new view model.
    return newInstance(applicationProvider.get(), playlistManagerProvider.get());
  }

  public static DonateViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<MusicPlaylistManager> playlistManagerProvider) {
    return new DonateViewModel_Factory(applicationProvider, playlistManagerProvider);
  }

  public static DonateViewModel newInstance(Application application,
      MusicPlaylistManager playlistManager) {
    return new DonateViewModel(application, playlistManager);
  }
}
