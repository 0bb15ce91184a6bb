package luci.sixsixsix.powerampache2.domain

import kotlinx.coroutines.flow.Flow
import luci.sixsixsix.powerampache2.domain.models.Song

interface SongsRepository {
    fun getSongs(): Flow<List<Song>>
    suspend fun refreshSongs()
    suspend fun getSongFromId(songId: String): Song
    suspend fun searchSongs(query: String): List<Song>

    /** Where the player gets [song] from: the server's stream at the chosen quality. */
    suspend fun getSongUri(song: Song): String
}
