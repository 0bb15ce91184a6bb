package luci.sixsixsix.powerampache2.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SongDownloadWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("luci.sixsixsix.powerampache2.worker.SongDownloadWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      SongDownloadWorker_AssistedFactory factory);
}
