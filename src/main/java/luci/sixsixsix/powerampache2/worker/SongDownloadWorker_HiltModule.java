/*
 * Puts the SongDownloadWorker assisted factory into a singleton-scoped Dagger map of worker
 * factories, which Hilt's worker factory consults.
 */
package luci.sixsixsix.powerampache2.worker;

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
  @Binds
  @IntoMap
  @StringKey("luci.sixsixsix.powerampache2.worker.SongDownloadWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      SongDownloadWorker_AssistedFactory factory);
}
