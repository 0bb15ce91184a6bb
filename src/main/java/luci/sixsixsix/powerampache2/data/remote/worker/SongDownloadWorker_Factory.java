/*
 * Constructs SongDownloadWorker by joining three injected dependencies, the network API, the music
 * database and the storage manager, with the Context and WorkerParameters known only at run time.
 * It does not implement Dagger's Factory, because get needs those two runtime arguments;
 * SongDownloadWorker_AssistedFactory_Impl is what calls it.
 */
package luci.sixsixsix.powerampache2.data.remote.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import luci.sixsixsix.powerampache2.data.local.MusicDatabase;
import luci.sixsixsix.powerampache2.data.remote.MainNetwork;
import luci.sixsixsix.powerampache2.domain.utils.StorageManager;

public final class SongDownloadWorker_Factory {
  private final Provider<MainNetwork> apiProvider;

  private final Provider<MusicDatabase> dbProvider;

  private final Provider<StorageManager> storageManagerProvider;

  public SongDownloadWorker_Factory(Provider<MainNetwork> apiProvider,
      Provider<MusicDatabase> dbProvider, Provider<StorageManager> storageManagerProvider) {
    this.apiProvider = apiProvider;
    this.dbProvider = dbProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  public SongDownloadWorker get(Context context, WorkerParameters params) {
    // The three providers are asked on every call, and all five values go to newInstance in the
    // worker constructor's order: api, db, storageManager, context, params.
    return newInstance(apiProvider.get(), dbProvider.get(), storageManagerProvider.get(), context, params);
  }

  public static SongDownloadWorker_Factory create(Provider<MainNetwork> apiProvider,
      Provider<MusicDatabase> dbProvider, Provider<StorageManager> storageManagerProvider) {
    return new SongDownloadWorker_Factory(apiProvider, dbProvider, storageManagerProvider);
  }

  public static SongDownloadWorker newInstance(MainNetwork api, MusicDatabase db,
      StorageManager storageManager, Context context, WorkerParameters params) {
    return new SongDownloadWorker(api, db, storageManager, context, params);
  }
}
