/*
 * Keeps the current user's playlists and playlist contents in the local cache and refreshes them
 * from the server. Reads are DAO flows that follow the logged-in user. Refreshes replace that
 * user's cached rows, and removals go to the server, then reload the playlist.
 */
package luci.sixsixsix.powerampache2.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import luci.sixsixsix.powerampache2.data.local.MusicDatabase
import luci.sixsixsix.powerampache2.data.local.entities.PlaylistEntity
import luci.sixsixsix.powerampache2.data.local.entities.PlaylistSongEntity
import luci.sixsixsix.powerampache2.data.local.entities.SongEntity
import luci.sixsixsix.powerampache2.data.local.entities.toPlaylist
import luci.sixsixsix.powerampache2.data.local.entities.toPlaylistEntity
import luci.sixsixsix.powerampache2.data.local.entities.toSong
import luci.sixsixsix.powerampache2.data.local.entities.toSongEntity
import luci.sixsixsix.powerampache2.data.local.forCurrentUser
import luci.sixsixsix.powerampache2.data.local.multiUserId
import luci.sixsixsix.powerampache2.data.remote.MainNetwork
import luci.sixsixsix.powerampache2.domain.PlaylistsRepository
import luci.sixsixsix.powerampache2.domain.models.Playlist
import luci.sixsixsix.powerampache2.domain.models.Song

class PlaylistsRepositoryImpl(
    private val api: MainNetwork,
    private val db: MusicDatabase,
) : PlaylistsRepository {
    private val dao = db.dao

    override fun getPlaylists(): Flow<List<Playlist>> =
        dao.forCurrentUser { dao.playlists(it) }.map { it.map(PlaylistEntity::toPlaylist) }

    override suspend fun refreshPlaylists() {
        val multiUserId = dao.multiUserId()
        // Fetched before clearing, so a failed request leaves the cached playlists in place.
        val playlists = api.getPlaylists().apply { throwIfError() }.playlists.orEmpty()
        dao.clearPlaylists(multiUserId)
        dao.insertPlaylists(playlists.map { it.toPlaylistEntity(multiUserId) })
    }

    override suspend fun searchPlaylists(query: String): List<Playlist> {
        val multiUserId = dao.multiUserId()
        return api.getPlaylists(query).apply { throwIfError() }.playlists.orEmpty()
            .map { it.toPlaylistEntity(multiUserId).toPlaylist() }
    }

    /**
     * Looks the playlist up by id only, whichever user it belongs to.
     */
    override suspend fun getPlaylist(playlistId: String) = dao.getPlaylist(playlistId)?.toPlaylist()

    /**
     * Songs come back in the stored link position order.
     */
    override fun getPlaylistSongs(playlistId: String): Flow<List<Song>> =
        dao.forCurrentUser { dao.playlistSongs(playlistId, it) }.map { it.map(SongEntity::toSong) }

    override suspend fun refreshPlaylistSongs(playlistId: String) {
        val multiUserId = dao.multiUserId()
        val songs = api.getPlaylistSongs(playlistId).apply { throwIfError() }.songs.orEmpty()
        // Songs are written first so that the DAO's join from link rows to songs finds them. The
        // old links are then cleared and rewritten with ids such as 7_0 and 7_1 for playlist 7.
        dao.insertSongs(songs.map { it.toSongEntity(multiUserId) })
        dao.clearPlaylistSongs(playlistId, multiUserId)
        dao.insertPlaylistSongs(songs.mapIndexed { position, song ->
            PlaylistSongEntity("${playlistId}_$position", song.id, playlistId, position, multiUserId)
        })
    }

    override suspend fun removeSongsFromPlaylist(playlistId: String, songs: List<Song>) {
        try {
            // Stops at the first failing removal. finally reloads the playlist even then, after
            // which the failure still propagates.
            songs.forEach { api.removeSongFromPlaylist(playlistId, it.mediaId).throwIfError() }
        } finally {
            refreshPlaylistSongs(playlistId)
        }
    }
}
