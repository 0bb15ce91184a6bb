package luci.sixsixsix.powerampache2.domain

import kotlinx.coroutines.flow.Flow
import luci.sixsixsix.powerampache2.domain.models.Song

interface SongsRepository {
    fun getSongs(): Flow<List<Song>>
    suspend fun refreshSongs()
    suspend fun getSongFromId(songId: String): Song
    suspend fun searchSongs(query: String): List<Song>
    fun getOfflineSongs(): Flow<List<Song>>
    suspend fun deleteDownloadedSongs(): Boolean

    /** Where the player gets each song from: its downloaded file, or the server's stream at the chosen quality. */
    suspend fun getSongUris(songs: List<Song>): List<String>
}
