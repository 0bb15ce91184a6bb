package luci.sixsixsix.powerampache2.domain

import kotlinx.coroutines.flow.Flow
import luci.sixsixsix.powerampache2.domain.models.Playlist

interface PlaylistsRepository {
    fun getPlaylists(): Flow<List<Playlist>>
    suspend fun refreshPlaylists()
}
