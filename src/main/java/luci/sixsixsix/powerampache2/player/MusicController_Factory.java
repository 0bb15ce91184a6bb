/*
 * Creates MusicController instances for Dagger by calling the constructor directly rather than a
 * module method. It keeps five providers: a Context, a WeakReference to a Context, the
 * SleepTimerEventBus, an application CoroutineScope and the MusicPlaylistManager. get() resolves
 * each one and passes them to newInstance. create() is the only way to build the factory, because
 * its constructor is private.
 */
package luci.sixsixsix.powerampache2.player;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.lang.ref.WeakReference;

import kotlinx.coroutines.CoroutineScope;

import luci.sixsixsix.powerampache2.domain.SleepTimerEventBus;

public final class MusicController_Factory implements Factory<MusicController> {
  private final Provider<Context> contextProvider;

  /**
   * The strong Context and the WeakReference<Context> are separate dependencies, and each comes
   * from its own provider.
   */
  private final Provider<WeakReference<Context>> weakContextProvider;

  private final Provider<SleepTimerEventBus> sleepTimerEventBusProvider;

  private final Provider<CoroutineScope> applicationCoroutineScopeProvider;

  private final Provider<MusicPlaylistManager> playlistManagerProvider;

  private MusicController_Factory(Provider<Context> contextProvider,
      Provider<WeakReference<Context>> weakContextProvider,
      Provider<SleepTimerEventBus> sleepTimerEventBusProvider,
      Provider<CoroutineScope> applicationCoroutineScopeProvider,
      Provider<MusicPlaylistManager> playlistManagerProvider) {
    this.contextProvider = contextProvider;
    this.weakContextProvider = weakContextProvider;
    this.sleepTimerEventBusProvider = sleepTimerEventBusProvider;
    this.applicationCoroutineScopeProvider = applicationCoroutineScopeProvider;
    this.playlistManagerProvider = playlistManagerProvider;
  }

  @Override
  public MusicController get() {
    // Each call resolves all five providers in argument order and constructs a new
    // MusicController; the factory caches nothing.
    return newInstance(contextProvider.get(), weakContextProvider.get(), sleepTimerEventBusProvider.get(), applicationCoroutineScopeProvider.get(), playlistManagerProvider.get());
  }

  public static MusicController_Factory create(Provider<Context> contextProvider,
      Provider<WeakReference<Context>> weakContextProvider,
      Provider<SleepTimerEventBus> sleepTimerEventBusProvider,
      Provider<CoroutineScope> applicationCoroutineScopeProvider,
      Provider<MusicPlaylistManager> playlistManagerProvider) {
    return new MusicController_Factory(contextProvider, weakContextProvider, sleepTimerEventBusProvider, applicationCoroutineScopeProvider, playlistManagerProvider);
  }

  public static MusicController newInstance(Context context, WeakReference<Context> weakContext,
      SleepTimerEventBus sleepTimerEventBus, CoroutineScope applicationCoroutineScope,
      MusicPlaylistManager playlistManager) {
    // No non-null check is applied here, because a constructor call cannot yield null.
    return new MusicController(context, weakContext, sleepTimerEventBus, applicationCoroutineScope, playlistManager);
  }
}
