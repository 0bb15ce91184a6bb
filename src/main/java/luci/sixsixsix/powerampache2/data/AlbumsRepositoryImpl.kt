/*
 * Serves home-screen album lists from the local cache and fills that cache from the server.
 * refreshHomeAlbums fetches five server lists and stores each album's position in them, and the
 * recent, newest and frequent flows read those positions back through the DAO. Every flow restarts
 * when the logged-in user or the offline-mode setting changes.
 */
package luci.sixsixsix.powerampache2.data

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import luci.sixsixsix.powerampache2.data.local.MusicDatabase
import luci.sixsixsix.powerampache2.data.local.entities.AlbumEntity
import luci.sixsixsix.powerampache2.data.local.entities.toAlbum
import luci.sixsixsix.powerampache2.data.local.entities.toAlbumEntity
import luci.sixsixsix.powerampache2.data.local.forCurrentUser
import luci.sixsixsix.powerampache2.data.local.multiUserId
import luci.sixsixsix.powerampache2.data.local.offlineModeFlow
import luci.sixsixsix.powerampache2.data.remote.MainNetwork
import luci.sixsixsix.powerampache2.domain.AlbumsRepository
import luci.sixsixsix.powerampache2.domain.models.Album

@OptIn(ExperimentalCoroutinesApi::class)
class AlbumsRepositoryImpl(
    private val api: MainNetwork,
    private val db: MusicDatabase,
) : AlbumsRepository {
    private val dao = db.dao

    override fun getRecentAlbums() = serverOrderedAlbums { dao.recentAlbums(it) }
    override fun getNewestAlbums() = serverOrderedAlbums { dao.newestAlbums(it) }
    override fun getFrequentAlbums() = serverOrderedAlbums { dao.frequentAlbums(it) }

    /**
     * flatMapLatest drops the previous inner flow whenever offline mode flips, so only the chain
     * for the latest setting emits.
     */
    override fun getFlaggedAlbums(): Flow<List<Album>> = dao.offlineModeFlow().flatMapLatest {
        FlaggedAlbumsOfflineFilterFlow(
            FlaggedAlbumsMappingFlow(dao.forCurrentUser { id -> dao.flaggedAlbums(id) }), it, this
        )
    }

    override fun getHighestRatedAlbums(): Flow<List<Album>> = dao.offlineModeFlow().flatMapLatest {
        HighestRatedAlbumsOfflineFilterFlow(
            HighestRatedAlbumsMappingFlow(dao.forCurrentUser { id -> dao.highestRatedAlbums(id) }), it, this
        )
    }

    /** An album is offline when one of its songs is downloaded. */
    suspend fun isAlbumOffline(album: Album) = dao.isAlbumDownloaded(album.id, dao.multiUserId())

    /** The recent, newest and frequent lists are the server's; offline they are empty. */
    private fun serverOrderedAlbums(query: (String) -> Flow<List<AlbumEntity>>) =
        dao.offlineModeFlow().flatMapLatest { isOffline ->
            if (isOffline) flowOf(emptyList())
            else dao.forCurrentUser(query).map { it.map(AlbumEntity::toAlbum) }
        }

    override suspend fun refreshHomeAlbums() {
        val multiUserId = dao.multiUserId()
        // The lists are fetched one after another. An error on any of them throws before the
        // database is touched, so a failed refresh leaves the cache as it was.
        val lists = HOME_LISTS.associateWith { filter ->
            api.getAlbumsStats(filter).apply { throwIfError() }.albums.orEmpty()
        }
        val flagged = lists.getValue(FLAGGED).map { it.id }.toSet()
        // Stored albums keyed by id, overlaid by the server's copies of every listed album. An
        // album in several lists ends up once, and a stored album missing from all lists keeps its
        // row.
        val albums = dao.getAlbums(multiUserId).associateBy { it.id } +
            lists.values.flatten().associate { it.id to it.toAlbumEntity(multiUserId) }
        dao.insertAlbums(albums.values.map { album ->
            fun indexIn(filter: String) = lists.getValue(filter).indexOfFirst { it.id == album.id }
            album.copy(
                recentIndex = indexIn(RECENT),
                newestIndex = indexIn(NEWEST),
                frequentIndex = indexIn(FREQUENT),
                flag = if (album.id in flagged) 1 else 0,
            )
        })
    }

    override suspend fun searchAlbums(query: String): List<Album> {
        val multiUserId = dao.multiUserId()
        return api.getAlbums(query).apply { throwIfError() }.albums.orEmpty()
            .map { it.toAlbumEntity(multiUserId).toAlbum() }
    }

    companion object {
        private const val RECENT = "recent"
        private const val NEWEST = "newest"
        private const val FREQUENT = "frequent"
        private const val FLAGGED = "flagged"
        private val HOME_LISTS = listOf(RECENT, NEWEST, "highest", FREQUENT, FLAGGED)
    }
}
