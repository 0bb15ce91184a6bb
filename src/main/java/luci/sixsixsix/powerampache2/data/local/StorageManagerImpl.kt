/*
 * Writes downloaded songs to per-user folders and deletes them all, on the IO dispatcher. The
 * folders are worked out from the context on each call, so nothing is kept between calls.
 */
package luci.sixsixsix.powerampache2.data.local

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import luci.sixsixsix.powerampache2.domain.MusicRepository
import luci.sixsixsix.powerampache2.domain.models.Song
import luci.sixsixsix.powerampache2.domain.utils.StorageManager
import java.io.File
import java.io.InputStream
import java.lang.ref.WeakReference
import javax.inject.Inject

/** Keeps each user's downloads in the app's files folder, or the external one (the SD card). */
class StorageManagerImpl @Inject constructor(
    private val weakContext: WeakReference<Context>,
    private val musicRepository: MusicRepository,
) : StorageManager {
    /**
     * The internal files folder comes first, and the external one second when the device has one.
     * Once the context is gone, the list is empty.
     */
    private fun downloadsFolders() = weakContext.get()?.let { context ->
        listOfNotNull(context.filesDir, context.getExternalFilesDir(null)).map { File(it, DOWNLOADS_FOLDER) }
    }.orEmpty()

    override suspend fun saveSong(song: Song, inputStream: InputStream, toSdCard: Boolean): String {
        val username = musicRepository.userLiveData.first()?.username ?: ""
        // With no external folder, last() is the internal one, so toSdCard falls back to internal
        // storage. The file goes to downloads/<username>/<mediaId>.
        val folder = File(downloadsFolders().let { if (toSdCard) it.last() else it.first() }, username)
        return withContext(Dispatchers.IO) {
            folder.mkdirs()
            val file = File(folder, song.mediaId)
            inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
            file.absolutePath
        }
    }

    override suspend fun deleteAll() = withContext(Dispatchers.IO) {
        // True when no folders remain. all stops at the first failed deletion.
        downloadsFolders().all { !it.exists() || it.deleteRecursively() }
    }

    companion object {
        private const val DOWNLOADS_FOLDER = "downloads"
    }
}
