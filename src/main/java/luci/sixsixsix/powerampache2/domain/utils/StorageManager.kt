package luci.sixsixsix.powerampache2.domain.utils

import luci.sixsixsix.powerampache2.domain.models.Song
import java.io.InputStream

/** Where downloaded songs are kept. */
interface StorageManager {
    /** Writes [song]'s file from [inputStream], on the SD card when [toSdCard]; gives its path. */
    suspend fun saveSong(song: Song, inputStream: InputStream, toSdCard: Boolean): String
    suspend fun deleteAll(): Boolean
}
