/*
 * Builds SongDownloadWorkerFactory objects for Dagger injection. The constructor only stores three
 * providers, for network, database and storage. Each get() call then asks each provider for a
 * value and passes the three values to newInstance, which calls the SongDownloadWorkerFactory
 * constructor.
 */
package luci.sixsixsix.powerampache2;

import dagger.internal.Factory;

import javax.inject.Provider;

import luci.sixsixsix.powerampache2.data.local.MusicDatabase;
import luci.sixsixsix.powerampache2.data.remote.MainNetwork;
import luci.sixsixsix.powerampache2.domain.utils.StorageManager;

@SuppressWarnings({"javadoc", "deprecation"})
public final class SongDownloadWorkerFactory_Factory implements Factory<SongDownloadWorkerFactory> {
  private final Provider<MainNetwork> apiProvider;

  private final Provider<MusicDatabase> dbProvider;

  private final Provider<StorageManager> storageManagerProvider;

  public SongDownloadWorkerFactory_Factory(Provider<MainNetwork> apiProvider,
      Provider<MusicDatabase> dbProvider, Provider<StorageManager> storageManagerProvider) {
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public SongDownloadWorkerFactory get() {
    // Providers are read here rather than in the constructor, so dependencies are fetched lazily
    // and every get() call builds a new SongDownloadWorkerFactory.
    return newInstance(apiProvider.get(), dbProvider.get(), storageManagerProvider.get());
  }

  public static SongDownloadWorkerFactory_Factory create(Provider<MainNetwork> apiProvider,
      Provider<MusicDatabase> dbProvider, Provider<StorageManager> storageManagerProvider) {
    return new SongDownloadWorkerFactory_Factory(apiProvider, dbProvider, storageManagerProvider);
  }

  // Lets callers that already hold the three dependencies build the object directly, without
  // providers.
  public static SongDownloadWorkerFactory newInstance(MainNetwork api, MusicDatabase db,
      StorageManager storageManager) {
    return new SongDownloadWorkerFactory(api, db, storageManager);
  }
}
