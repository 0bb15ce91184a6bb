/*
 * Registers the SongDownloadWorker assisted factory in a singleton-component map of worker
 * factories, keyed by the worker's fully qualified class name.
 */
package luci.sixsixsix.powerampache2.data.remote.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(SingletonComponent.class)
public interface SongDownloadWorker_HiltModule {
  /**
   * Hilt's worker factory looks entries up by worker class name, so this key must change with any
   * rename or move of the worker class.
   */
  @Binds
  @IntoMap
  @StringKey("luci.sixsixsix.powerampache2.data.remote.worker.SongDownloadWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(SongDownloadWorker_AssistedFactory factory);
}
