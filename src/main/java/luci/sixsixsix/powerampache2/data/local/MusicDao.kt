/*
 * Declares the Room queries behind the repositories, plus extensions that tie them to the
 * logged-in user. Session, credentials and settings are read as single rows, the library tables
 * are filtered by the user key that multiUserId builds, and Flow queries emit again whenever their
 * table changes. forCurrentUser and localSettingsFlow restart their inner queries on each change
 * of the credentials row, so user-keyed flows follow log-ins and log-outs.
 */
package luci.sixsixsix.powerampache2.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import luci.sixsixsix.powerampache2.data.local.entities.AlbumEntity
import luci.sixsixsix.powerampache2.data.local.entities.CredentialsEntity
import luci.sixsixsix.powerampache2.data.local.entities.DEFAULT_THEME
import luci.sixsixsix.powerampache2.data.local.entities.DownloadedSongEntity
import luci.sixsixsix.powerampache2.data.local.entities.LocalSettingsEntity
import luci.sixsixsix.powerampache2.data.local.entities.PlaylistEntity
import luci.sixsixsix.powerampache2.data.local.entities.PlaylistSongEntity
import luci.sixsixsix.powerampache2.data.local.entities.SessionEntity
import luci.sixsixsix.powerampache2.data.local.entities.SongEntity
import luci.sixsixsix.powerampache2.data.local.entities.UserEntity

@Dao
interface MusicDao {
    /**
     * With the entity's fixed default key, REPLACE keeps one row, and each write overwrites the
     * last session.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateSession(session: SessionEntity)

    /**
     * Runs synchronously, unlike the Flow variant below. LIMIT 1 takes the single stored row, or
     * null.
     */
    @Query("SELECT * FROM sessionentity LIMIT 1")
    fun getSession(): SessionEntity?

    @Query("SELECT * FROM sessionentity LIMIT 1")
    fun getSessionFlow(): Flow<SessionEntity?>

    /**
     * Called on logout along with clearCredentials.
     */
    @Query("DELETE FROM sessionentity")
    suspend fun clearSession()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateCredentials(credentials: CredentialsEntity)

    /**
     * Same single-row pattern as the session table.
     */
    @Query("SELECT * FROM credentialsentity LIMIT 1")
    fun getCredentials(): CredentialsEntity?

    @Query("SELECT * FROM credentialsentity LIMIT 1")
    fun getCredentialsFlow(): Flow<CredentialsEntity?>

    @Query("DELETE FROM credentialsentity")
    suspend fun clearCredentials()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateUser(user: UserEntity)

    /**
     * Matches on the user key, so several users' rows can sit side by side.
     */
    @Query("SELECT * FROM userentity WHERE multiUserId = :multiUserId LIMIT 1")
    fun getUserFlow(multiUserId: String): Flow<UserEntity?>

    /**
     * Null until the user first writes a setting. localSettingsFlow fills in the defaults.
     */
    @Query("SELECT * FROM localsettingsentity WHERE username = :username")
    fun settingsFlow(username: String): Flow<LocalSettingsEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun writeSettings(settings: LocalSettingsEntity)

    /**
     * Albums with index -1 are outside the list. The rest come in server order, for example
     * indexes 0, 1, 2.
     */
    @Query("SELECT * FROM albumentity WHERE multiUserId = :multiUserId AND recentIndex >= 0 ORDER BY recentIndex")
    fun recentAlbums(multiUserId: String): Flow<List<AlbumEntity>>

    @Query("SELECT * FROM albumentity WHERE multiUserId = :multiUserId AND newestIndex >= 0 ORDER BY newestIndex")
    fun newestAlbums(multiUserId: String): Flow<List<AlbumEntity>>

    @Query("SELECT * FROM albumentity WHERE multiUserId = :multiUserId AND frequentIndex >= 0 ORDER BY frequentIndex")
    fun frequentAlbums(multiUserId: String): Flow<List<AlbumEntity>>

    /**
     * flag is 1 only for albums that refreshHomeAlbums found in the server's flagged list.
     */
    @Query("SELECT * FROM albumentity WHERE multiUserId = :multiUserId AND flag = 1 ORDER BY name")
    fun flaggedAlbums(multiUserId: String): Flow<List<AlbumEntity>>

    /**
     * Unrated albums (rating 0) are left out, and ties sort by name.
     */
    @Query("SELECT * FROM albumentity WHERE multiUserId = :multiUserId AND rating > 0 ORDER BY rating DESC, name")
    fun highestRatedAlbums(multiUserId: String): Flow<List<AlbumEntity>>

    /**
     * A plain snapshot, which refreshHomeAlbums merges with the server data.
     */
    @Query("SELECT * FROM albumentity WHERE multiUserId = :multiUserId")
    suspend fun getAlbums(multiUserId: String): List<AlbumEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAlbums(albums: List<AlbumEntity>)

    /**
     * True when at least one downloaded song of the album belongs to this user.
     */
    @Query("SELECT COUNT(*) > 0 FROM downloadedsongentity WHERE albumId = :albumId AND multiUserId = :multiUserId")
    suspend fun isAlbumDownloaded(albumId: String, multiUserId: String): Boolean

    @Query("SELECT * FROM playlistentity WHERE multiUserId = :multiUserId ORDER BY name")
    fun playlists(multiUserId: String): Flow<List<PlaylistEntity>>

    @Query("DELETE FROM playlistentity WHERE multiUserId = :multiUserId")
    suspend fun clearPlaylists(multiUserId: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPlaylists(playlists: List<PlaylistEntity>)

    @Query("SELECT * FROM songentity WHERE multiUserId = :multiUserId ORDER BY title")
    fun songs(multiUserId: String): Flow<List<SongEntity>>

    @Query("DELETE FROM songentity WHERE multiUserId = :multiUserId")
    suspend fun clearSongs(multiUserId: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSongs(songs: List<SongEntity>)

    @Query("SELECT * FROM playlistentity WHERE id = :playlistId")
    suspend fun getPlaylist(playlistId: String): PlaylistEntity?

    @Query("""SELECT songentity.* FROM playlistsongentity JOIN songentity
        ON songentity.mediaId = playlistsongentity.songId
        WHERE playlistsongentity.playlistId = :playlistId AND playlistsongentity.multiUserId = :multiUserId
        ORDER BY playlistsongentity.position""")
    /**
     * Inner join: a link whose song row is missing is dropped. Order follows the stored position,
     * so the server's order is kept.
     */
    fun playlistSongs(playlistId: String, multiUserId: String): Flow<List<SongEntity>>

    @Query("DELETE FROM playlistsongentity WHERE playlistId = :playlistId AND multiUserId = :multiUserId")
    suspend fun clearPlaylistSongs(playlistId: String, multiUserId: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPlaylistSongs(playlistSongs: List<PlaylistSongEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDownloadedSong(song: DownloadedSongEntity)

    /**
     * Ordered by title. Used both for offline song lists and for play URIs.
     */
    @Query("SELECT * FROM downloadedsongentity WHERE multiUserId = :multiUserId ORDER BY title")
    fun downloadedSongs(multiUserId: String): Flow<List<DownloadedSongEntity>>

    /**
     * Deletes the rows of every user, not only the current one.
     */
    @Query("DELETE FROM downloadedsongentity")
    suspend fun clearDownloadedSongs()
}

/** The key of the logged-in user's rows (user name and server). */
suspend fun MusicDao.multiUserId() = getCredentialsFlow().first()?.multiUserId ?: ""

/** The rows [query] gives for the logged-in user, following log-ins and log-outs. */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> MusicDao.forCurrentUser(query: (String) -> Flow<T>): Flow<T> =
    getCredentialsFlow().flatMapLatest { query(it?.multiUserId ?: "") }

/** The logged-in user's settings, the defaults until the user changes one. */
@OptIn(ExperimentalCoroutinesApi::class)
fun MusicDao.localSettingsFlow(): Flow<LocalSettingsEntity> = getCredentialsFlow()
    .flatMapLatest { credentials ->
        val username = credentials?.username ?: ""
        // With no row yet, emits an unsaved default entity with this username and the default
        // theme. The other fields take their Kotlin defaults.
        settingsFlow(username).map { it ?: LocalSettingsEntity(username, DEFAULT_THEME) }
    }

/**
 * Emits each time the settings row changes, including repeats of the same value.
 */
fun MusicDao.offlineModeFlow(): Flow<Boolean> = localSettingsFlow().map { it.isOfflineModeEnabled }
