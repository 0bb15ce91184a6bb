/*
 * Supplies the song library and play URIs for the logged-in user from the cache, the downloads
 * table and the server. getSongs switches between the cached library and the downloaded songs as
 * offline mode changes. getSongUris prefers a downloaded file and otherwise builds a stream URL
 * from the stored credentials, session and quality setting.
 */
package luci.sixsixsix.powerampache2.data

import android.net.Uri
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import luci.sixsixsix.powerampache2.data.local.MusicDatabase
import luci.sixsixsix.powerampache2.data.local.entities.DownloadedSongEntity
import luci.sixsixsix.powerampache2.data.local.entities.SongEntity
import luci.sixsixsix.powerampache2.data.local.entities.toSong
import luci.sixsixsix.powerampache2.data.local.entities.toSongEntity
import luci.sixsixsix.powerampache2.data.local.forCurrentUser
import luci.sixsixsix.powerampache2.data.local.localSettingsFlow
import luci.sixsixsix.powerampache2.data.local.multiUserId
import luci.sixsixsix.powerampache2.data.local.offlineModeFlow
import luci.sixsixsix.powerampache2.data.remote.MainNetwork
import luci.sixsixsix.powerampache2.domain.SongsRepository
import luci.sixsixsix.powerampache2.domain.models.Song
import luci.sixsixsix.powerampache2.domain.utils.StorageManager
import java.io.File

@OptIn(ExperimentalCoroutinesApi::class)
class SongsRepositoryImpl(
    private val api: MainNetwork,
    private val db: MusicDatabase,
    private val storageManager: StorageManager,
) : SongsRepository {
    private val dao = db.dao

    /** The server's songs; in offline mode the downloaded ones. */
    override fun getSongs(): Flow<List<Song>> = dao.offlineModeFlow().flatMapLatest { isOffline ->
        if (isOffline) getOfflineSongs() else dao.forCurrentUser { dao.songs(it) }.map { it.map(SongEntity::toSong) }
    }

    override fun getOfflineSongs(): Flow<List<Song>> =
        dao.forCurrentUser { dao.downloadedSongs(it) }.map { it.map(DownloadedSongEntity::toSong) }

    /**
     * Files are deleted first, then every user's downloaded-song rows. The rows are cleared
     * whatever deleteAll reports, and its Boolean is returned.
     */
    override suspend fun deleteDownloadedSongs() = storageManager.deleteAll().also { dao.clearDownloadedSongs() }

    override suspend fun refreshSongs() {
        val multiUserId = dao.multiUserId()
        // Fetched before clearing, so a failed request keeps the cached songs.
        val songs = api.getSongs().apply { throwIfError() }.songs.orEmpty()
        dao.clearSongs(multiUserId)
        dao.insertSongs(songs.map { it.toSongEntity(multiUserId) })
    }

    /**
     * Comes straight from the server, and nothing is cached.
     */
    override suspend fun getSongFromId(songId: String): Song =
        api.getSong(songId).apply { throwIfError() }.toSongEntity(dao.multiUserId()).toSong()

    override suspend fun searchSongs(query: String): List<Song> {
        val multiUserId = dao.multiUserId()
        return api.getSongs(query).apply { throwIfError() }.songs.orEmpty()
            .map { it.toSongEntity(multiUserId).toSong() }
    }

    override suspend fun getSongUris(songs: List<Song>): List<String> {
        val credentials = dao.getCredentialsFlow().first()
        // The current user's downloads, keyed by media id. With no credentials the user key is
        // empty.
        val downloaded = dao.downloadedSongs(credentials?.multiUserId ?: "").first().associateBy { it.mediaId }
        // The setting in kbps times 1000, so the default 320 gives 320000.
        val bitrate = dao.localSettingsFlow().first().streamingQuality * 1000
        val auth = dao.getSessionFlow().first()?.auth ?: ""
        return songs.map { song ->
            downloaded[song.mediaId]?.let { Uri.fromFile(File(it.songUri)).toString() }
                ?: MainNetwork.streamUrl(credentials?.serverUrl ?: "", song.mediaId, auth, bitrate)
        }
    }
}
