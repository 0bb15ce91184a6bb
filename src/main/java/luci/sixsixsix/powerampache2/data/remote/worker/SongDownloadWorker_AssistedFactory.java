/*
 * Hilt worker factory type for SongDownloadWorker, whose create method takes the Context and
 * WorkerParameters when the work runs.
 */
package luci.sixsixsix.powerampache2.data.remote.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SongDownloadWorker_AssistedFactory extends WorkerAssistedFactory<SongDownloadWorker> {
}
