/*
 * Lets WorkManager build the download worker with the network client, database and storage manager
 * this factory holds, choosing by the worker's class name.
 */
package luci.sixsixsix.powerampache2

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import luci.sixsixsix.powerampache2.data.local.MusicDatabase
import luci.sixsixsix.powerampache2.data.remote.MainNetwork
import luci.sixsixsix.powerampache2.data.remote.worker.SongDownloadWorker
import luci.sixsixsix.powerampache2.data.remote.worker.SongDownloadWorker_Factory
import luci.sixsixsix.powerampache2.domain.utils.StorageManager
import javax.inject.Inject

/** Gives WorkManager the app's download worker with what it needs from the graph. */
class SongDownloadWorkerFactory @Inject constructor(
    private val api: MainNetwork,
    private val db: MusicDatabase,
    private val storageManager: StorageManager,
) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? = if (workerClassName == SongDownloadWorker::class.java.name)
        /**
         * Matches on the fully qualified class name. For any other name the null below tells
         * WorkManager to fall back to its default way of creating the worker.
         */
        SongDownloadWorker_Factory.newInstance(api, db, storageManager, appContext, workerParameters)
    else null
}
