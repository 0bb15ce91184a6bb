package luci.sixsixsix.powerampache2.domain

import kotlinx.coroutines.flow.Flow
import luci.sixsixsix.powerampache2.domain.models.Album

/** The home screen's album lists, kept in the database and refreshed from the server. */
interface AlbumsRepository {
    fun getRecentAlbums(): Flow<List<Album>>
    fun getNewestAlbums(): Flow<List<Album>>
    fun getHighestRatedAlbums(): Flow<List<Album>>
    fun getFrequentAlbums(): Flow<List<Album>>
    fun getFlaggedAlbums(): Flow<List<Album>>
    suspend fun refreshHomeAlbums()
    suspend fun searchAlbums(query: String): List<Album>
}
