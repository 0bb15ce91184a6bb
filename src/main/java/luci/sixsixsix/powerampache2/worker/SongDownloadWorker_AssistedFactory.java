/*
 * Lets Hilt's WorkManager integration build a SongDownloadWorker from a Context and
 * WorkerParameters through Dagger assisted injection.
 */
package luci.sixsixsix.powerampache2.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SongDownloadWorker_AssistedFactory extends WorkerAssistedFactory<SongDownloadWorker> {
}
