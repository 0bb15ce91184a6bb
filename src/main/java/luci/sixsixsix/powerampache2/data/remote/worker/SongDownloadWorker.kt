/*
 * Downloads one song as a WorkManager job. It reads the song id from the input data and fetches
 * the song's metadata. It then streams the audio into StorageManager, on the SD card or not as the
 * local settings say. Last, it stores a downloaded-song row with the saved path, the current user
 * name and multiUserId. Any exception fails the work with its message under KEY_ERROR.
 */
package luci.sixsixsix.powerampache2.data.remote.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import luci.sixsixsix.powerampache2.data.local.MusicDatabase
import luci.sixsixsix.powerampache2.data.local.entities.toDownloadedSongEntity
import luci.sixsixsix.powerampache2.data.local.entities.toSong
import luci.sixsixsix.powerampache2.data.local.entities.toSongEntity
import luci.sixsixsix.powerampache2.data.local.localSettingsFlow
import luci.sixsixsix.powerampache2.data.local.multiUserId
import luci.sixsixsix.powerampache2.data.remote.MainNetwork
import luci.sixsixsix.powerampache2.domain.utils.StorageManager
import kotlinx.coroutines.flow.first

/** Downloads a song from the server into the downloads folder and records it. */
class SongDownloadWorker(
    private val api: MainNetwork,
    private val db: MusicDatabase,
    private val storageManager: StorageManager,
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // With no id the work fails at once, with no output data.
        val songId = inputData.getString(KEY_SONG_ID) ?: return Result.failure()
        val dao = db.dao
        return try {
            val multiUserId = dao.multiUserId()
            // throwIfError runs before mapping, so a server error fails the work instead of saving
            // a song with blank fields. Going through SongEntity reuses its defaults.
            val song = api.getSong(songId).apply { throwIfError() }.toSongEntity(multiUserId).toSong()
            val path = storageManager.saveSong(
                song, api.downloadSong(songId).byteStream(), dao.localSettingsFlow().first().isDownloadsSdCard
            )
            // The owner is empty when no credentials are stored.
            dao.insertDownloadedSong(song.toDownloadedSongEntity(path, dao.getCredentialsFlow().first()?.username ?: "", multiUserId))
            Result.success()
        } catch (e: Exception) {
            Result.failure(workDataOf(KEY_ERROR to e.localizedMessage))
        }
    }

    companion object {
        const val KEY_SONG_ID = "songId"
        const val KEY_ERROR = "error"
    }
}
