/*
 * Assembles QueueViewModel objects from a SavedStateHandle, a media service handler and a playlist
 * manager, each taken from its provider when get is called. The factory keeps only the three
 * providers in final fields, and create mirrors the constructor. newInstance is the single place
 * that calls the view model constructor. get uses it, and callers that already hold the three
 * objects can call it directly.
 */
package luci.sixsixsix.powerampache2.presentation.screens.queue;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import luci.sixsixsix.powerampache2.player.MusicPlaylistManager;
import luci.sixsixsix.powerampache2.player.SimpleMediaServiceHandler;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class QueueViewModel_Factory implements Factory<QueueViewModel> {
  // Supplies the Android SavedStateHandle, which the queue view model receives as the first of its
  // arguments.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SimpleMediaServiceHandler> simpleMediaServiceHandlerProvider;

  private final Provider<MusicPlaylistManager> playlistManagerProvider;

  public QueueViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SimpleMediaServiceHandler> simpleMediaServiceHandlerProvider,
      Provider<MusicPlaylistManager> playlistManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.simpleMediaServiceHandlerProvider = simpleMediaServiceHandlerProvider;
    this.playlistManagerProvider = playlistManagerProvider;
  }

  @Override
  public QueueViewModel get() {
    // All three providers are resolved on every call, in constructor order, so no dependency is
    // cached inside this factory between view models.
    return newInstance(savedStateHandleProvider.get(), simpleMediaServiceHandlerProvider.get(), playlistManagerProvider.get());
  }

  public static QueueViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SimpleMediaServiceHandler> simpleMediaServiceHandlerProvider,
      Provider<MusicPlaylistManager> playlistManagerProvider) {
    return new QueueViewModel_Factory(savedStateHandleProvider, simpleMediaServiceHandlerProvider, playlistManagerProvider);
  }

  public static QueueViewModel newInstance(SavedStateHandle savedStateHandle,
      SimpleMediaServiceHandler simpleMediaServiceHandler, MusicPlaylistManager playlistManager) {
    return new QueueViewModel(savedStateHandle, simpleMediaServiceHandler, playlistManager);
  }
}
