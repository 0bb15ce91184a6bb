/*
 * Builds StorageManagerImpl objects for Dagger injection. The factory keeps one Provider for the
 * weak Context reference and one for the MusicRepository. Each get call asks both providers for a
 * value and passes the results to the StorageManagerImpl constructor, so whether instances are
 * shared depends on those providers and not on this class.
 */
package luci.sixsixsix.powerampache2.data.local;

import android.content.Context;

import dagger.internal.Factory;

import java.lang.ref.WeakReference;

import javax.inject.Provider;

import luci.sixsixsix.powerampache2.domain.MusicRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StorageManagerImpl_Factory implements Factory<StorageManagerImpl> {
  private final Provider<WeakReference<Context>> weakContextProvider;

  private final Provider<MusicRepository> musicRepositoryProvider;

  public StorageManagerImpl_Factory(Provider<WeakReference<Context>> weakContextProvider,
      Provider<MusicRepository> musicRepositoryProvider) {
    this.weakContextProvider = weakContextProvider;
    this.musicRepositoryProvider = musicRepositoryProvider;
  }

  @Override
  public StorageManagerImpl get() {
    return newInstance(weakContextProvider.get(), musicRepositoryProvider.get());
  }

  public static StorageManagerImpl_Factory create(
      Provider<WeakReference<Context>> weakContextProvider,
      Provider<MusicRepository> musicRepositoryProvider) {
    return new StorageManagerImpl_Factory(weakContextProvider, musicRepositoryProvider);
  }

  // Static route for building a StorageManagerImpl from values that are already resolved, without
  // going through the providers.
  public static StorageManagerImpl newInstance(WeakReference<Context> weakContext,
      MusicRepository musicRepository) {
    return new StorageManagerImpl(weakContext, musicRepository);
  }
}
