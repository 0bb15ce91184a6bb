package luci.sixsixsix.powerampache2.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import luci.sixsixsix.powerampache2.data.local.MusicDatabase
import luci.sixsixsix.powerampache2.data.local.entities.PlaylistEntity
import luci.sixsixsix.powerampache2.data.local.entities.toPlaylist
import luci.sixsixsix.powerampache2.data.local.entities.toPlaylistEntity
import luci.sixsixsix.powerampache2.data.local.forCurrentUser
import luci.sixsixsix.powerampache2.data.local.multiUserId
import luci.sixsixsix.powerampache2.data.remote.MainNetwork
import luci.sixsixsix.powerampache2.domain.PlaylistsRepository
import luci.sixsixsix.powerampache2.domain.models.Playlist

class PlaylistsRepositoryImpl(
    private val api: MainNetwork,
    private val db: MusicDatabase,
) : PlaylistsRepository {
    private val dao = db.dao

    override fun getPlaylists(): Flow<List<Playlist>> =
        dao.forCurrentUser { dao.playlists(it) }.map { it.map(PlaylistEntity::toPlaylist) }

    override suspend fun refreshPlaylists() {
        val multiUserId = dao.multiUserId()
        val playlists = api.getPlaylists().apply { throwIfError() }.playlists.orEmpty()
        dao.clearPlaylists(multiUserId)
        dao.insertPlaylists(playlists.map { it.toPlaylistEntity(multiUserId) })
    }
}
