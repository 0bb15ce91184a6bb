/*
 * Declares playlist access. The playlist list and each playlist's songs are flows, each paired
 * with a suspend refresh, beside one-off search, lookup by id and song removal.
 */
package luci.sixsixsix.powerampache2.domain

import kotlinx.coroutines.flow.Flow
import luci.sixsixsix.powerampache2.domain.models.Playlist
import luci.sixsixsix.powerampache2.domain.models.Song

interface PlaylistsRepository {
    fun getPlaylists(): Flow<List<Playlist>>
    suspend fun refreshPlaylists()
    suspend fun searchPlaylists(query: String): List<Playlist>
    suspend fun getPlaylist(playlistId: String): Playlist?
    fun getPlaylistSongs(playlistId: String): Flow<List<Song>>
    suspend fun refreshPlaylistSongs(playlistId: String)
    suspend fun removeSongsFromPlaylist(playlistId: String, songs: List<Song>)
}
