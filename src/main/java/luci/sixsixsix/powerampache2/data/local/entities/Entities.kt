/*
 * Declares the Room tables the database holds, one data class each. Session and credentials use
 * fixed default keys so each table holds a single row, and settings are keyed by username. The
 * library tables carry a multiUserId column that the DAO filters on to keep users apart.
 */
package luci.sixsixsix.powerampache2.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

// Columns and DEFAULTs as the migrations leave them at version 83.

@Entity
data class SessionEntity(
    @PrimaryKey val primaryKey: String = SESSION_PRIMARY_KEY,
    val auth: String,
    val sessionExpire: String,
    val api: String,
    val update: String,
    val add: String,
    val clean: String,
    val songs: Int,
    val albums: Int,
    val artists: Int,
    val playlists: Int,
)

/**
 * Holds the password as given and the user key that authorize builds. authorize saves authToken as
 * empty.
 */
@Entity
data class CredentialsEntity(
    @PrimaryKey val primaryKey: String = CREDENTIALS_PRIMARY_KEY,
    val username: String,
    val password: String,
    val serverUrl: String,
    val authToken: String,
    @ColumnInfo(defaultValue = "") val multiUserId: String,
)

/**
 * One row per server user id. multiUserId lets getUserFlow pick the logged-in user.
 */
@Entity
data class UserEntity(
    @PrimaryKey val id: String,
    val username: String,
    val email: String,
    val access: Int,
    val streamToken: String?,
    val fullNamePublic: Int,
    val fullName: String?,
    val disabled: Boolean,
    val createDate: Int,
    val lastSeen: Int,
    val website: String,
    val state: String,
    val city: String,
    @ColumnInfo(defaultValue = "") val art: String,
    @ColumnInfo(defaultValue = "") val serverUrl: String,
    @ColumnInfo(defaultValue = "") val multiUserId: String,
)

/**
 * Keyed by username. The Kotlin defaults match the column DEFAULTs, so a default entity and a
 * migrated row read the same. streamingQuality is multiplied by 1000 when streaming.
 */
@Entity
data class LocalSettingsEntity(
    @PrimaryKey val username: String,
    val theme: String,
    @ColumnInfo(defaultValue = "false") val enableRemoteLogging: Boolean = false,
    @ColumnInfo(defaultValue = "false") val hideDonationButton: Boolean = false,
    @ColumnInfo(defaultValue = "false") val smartDownloadEnabled: Boolean = false,
    @ColumnInfo(defaultValue = "false") val enableAutoUpdates: Boolean = false,
    @ColumnInfo(defaultValue = "320") val streamingQuality: Int = 320,
    @ColumnInfo(defaultValue = "false") val isNormalizeVolumeEnabled: Boolean = false,
    @ColumnInfo(defaultValue = "false") val isMonoAudioEnabled: Boolean = false,
    @ColumnInfo(defaultValue = "false") val isGlobalShuffleEnabled: Boolean = false,
    @ColumnInfo(defaultValue = "ASC") val playlistSongsSorting: String = "ASC",
    @ColumnInfo(defaultValue = "false") val isOfflineModeEnabled: Boolean = false,
    @ColumnInfo(defaultValue = "false") val isDownloadsSdCard: Boolean = false,
)

/**
 * Shared by every home list: one row per album, where the three index columns and flag tell which
 * lists hold it.
 */
@Entity
data class AlbumEntity(
    @PrimaryKey val id: String,
    val name: String,
    val artistId: String,
    val artistName: String,
    val songCount: Int,
    val year: Int,
    val time: Int,
    val artUrl: String,
    val flag: Int,
    val rating: Int,
    val averageRating: Float,
    // position in the server's recent, newest and frequent lists, -1 when not in one
    val recentIndex: Int,
    val newestIndex: Int,
    val frequentIndex: Int,
    @ColumnInfo(defaultValue = "") val multiUserId: String,
)

/**
 * Keyed by mediaId, the id that playlist links and play URIs use.
 */
@Entity
data class SongEntity(
    @PrimaryKey val mediaId: String,
    val title: String,
    val albumId: String,
    val albumName: String,
    val artistId: String,
    val artistName: String,
    val track: Int,
    val time: Int,
    val year: Int,
    val bitrate: Int,
    val mime: String?,
    val songUrl: String,
    val imageUrl: String,
    val flag: Int,
    val rating: Int,
    val playCount: Int,
    val lyrics: String,
    @ColumnInfo(defaultValue = "") val multiUserId: String,
)

@Entity
data class ArtistEntity(
    @PrimaryKey val id: String,
    val name: String,
    val albumCount: Int,
    val songCount: Int,
    val genre: String,
    val artUrl: String,
    val flag: Int,
    @ColumnInfo(defaultValue = "") val multiUserId: String,
)

/**
 * Replaced wholesale, per user, by refreshPlaylists.
 */
@Entity
data class PlaylistEntity(
    @PrimaryKey val id: String,
    val name: String,
    val owner: String,
    val items: Int,
    val type: String,
    val artUrl: String,
    val flag: Int,
    val rating: Int,
    @ColumnInfo(defaultValue = "") val multiUserId: String,
)

/**
 * Links a song to a position in a playlist. id is the playlistId and position joined by an
 * underscore, for example 7_2.
 */
@Entity
data class PlaylistSongEntity(
    @PrimaryKey val id: String,
    val songId: String,
    val playlistId: String,
    val position: Int,
    @ColumnInfo(defaultValue = "") val multiUserId: String,
)

@Entity
data class DownloadedSongEntity(
    @PrimaryKey val mediaId: String,
    val title: String,
    val albumId: String,
    val albumName: String,
    val artistId: String,
    val artistName: String,
    val songUri: String,
    val time: Int,
    val mime: String?,
    val imageUrl: String,
    val owner: String,
    @ColumnInfo(defaultValue = "false") val flag: Boolean = false,
    @ColumnInfo(defaultValue = "") val multiUserId: String,
)

@Entity
data class GenreEntity(
    @PrimaryKey val id: String,
    val name: String,
    val albums: Int,
    val artists: Int,
    val songs: Int,
    val playlists: Int,
    @ColumnInfo(defaultValue = "") val multiUserId: String,
)

@Entity
data class HistoryEntity(
    @PrimaryKey val id: String,
    val mediaId: String,
    val playCount: Int,
    val lastPlayed: Long,
    val multiUserId: String,
)

/**
 * Wider than SessionEntity, with counts for more kinds of content and the username and server it
 * belongs to. Its primary key is supplied by the caller rather than fixed.
 */
@Entity
data class MultiUserSessionEntity(
    @PrimaryKey val primaryKey: String,
    val add: String,
    val albums: Int,
    val api: String,
    val artists: Int,
    val auth: String,
    val catalogs: Int,
    val clean: String,
    val genres: Int,
    val labels: Int,
    val licenses: Int,
    val liveStreams: Int,
    val playlists: Int,
    val playlistsSearches: Int,
    val podcastEpisodes: Int,
    val podcasts: Int,
    val searches: Int,
    val sessionExpire: String,
    val shares: Int,
    val songs: Int,
    val update: String,
    val users: Int,
    val videos: Int,
    val username: String,
    val serverUrl: String,
)

/**
 * Like UserEntity, but keyed by a caller-supplied primaryKey rather than the user id, and with no
 * art column.
 */
@Entity
data class MultiUserEntity(
    @PrimaryKey val primaryKey: String,
    val id: String,
    val username: String,
    val email: String,
    val access: Int,
    val streamToken: String?,
    val fullNamePublic: Int,
    val fullName: String?,
    val disabled: Boolean,
    val createDate: Int,
    val lastSeen: Int,
    val website: String,
    val state: String,
    val city: String,
    val serverUrl: String,
)

/**
 * Holds username, password, token and server under a caller-supplied key, so several logins can be
 * stored side by side.
 */
@Entity
data class MultiUserCredentialEntity(
    @PrimaryKey val primaryKey: String,
    val username: String,
    val password: String,
    val authToken: String,
    val serverUrl: String,
)

/**
 * Fixed default keys that keep the session and credentials tables at one row each.
 */
const val SESSION_PRIMARY_KEY = "power-session-key"
const val CREDENTIALS_PRIMARY_KEY = "power-credentials-key"
/**
 * The theme of the default settings that localSettingsFlow emits before the user saves any.
 */
const val DEFAULT_THEME = "SYSTEM"
