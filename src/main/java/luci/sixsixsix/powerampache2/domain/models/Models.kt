/*
 * Holds the app's plain domain types: the server session, the user and server info, the server's
 * errors, albums, playlists, songs and artists, and the settings enums and records. Only
 * MusicError and Song carry logic: a check for the session-expired code, and a test for lyrics.
 * The theme and quality enums tie each choice to string resource ids.
 */
package luci.sixsixsix.powerampache2.domain.models

import luci.sixsixsix.powerampache2.R
import java.io.Serializable

/**
 * The dates are kept as the strings received; DateMapper can turn ISO-8601 ones with an offset
 * into epoch seconds, and gives null otherwise.
 */
data class Session(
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
 * Serializable, so a User can be written with Java serialization, for example into a Bundle.
 * streamToken and fullName may be null.
 */
data class User(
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
    val art: String,
    val serverUrl: String,
) : Serializable

/**
 * Every field defaults to null, so ServerInfo() stands for no information known.
 */
data class ServerInfo(
    val server: String? = null,
    val version: String? = null,
    val compatible: String? = null,
) : Serializable

/**
 * errorMessage is the text MusicException carries and ErrorHandler shows to the user.
 */
data class MusicError(
    val errorCode: String,
    val errorAction: String,
    val errorType: String,
    val errorMessage: String,
) {
    /**
     * An exact string match: "4701" gives true, while "4700" or " 4701" give false.
     */
    fun isSessionExpiredError() = errorCode == ERROR_CODE_SESSION_EXPIRED
}

const val ERROR_CODE_SESSION_EXPIRED = "4701"

data class Album(
    val id: String,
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
)

data class Playlist(
    val id: String,
    val name: String,
    val owner: String,
    val items: Int,
    val type: String,
    val artUrl: String,
    val flag: Int,
    val rating: Int,
)

/**
 * lyrics is never null, so missing lyrics have to appear as blank text, which hasLyrics treats as
 * none.
 */
data class Song(
    val mediaId: String,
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
)

/**
 * Blank counts as no lyrics: both "" and "  " give false.
 */
fun Song.hasLyrics() = lyrics.isNotBlank()

data class Artist(
    val id: String,
    val name: String,
    val albumCount: Int,
    val songCount: Int,
    val genre: String,
    val artUrl: String,
)

enum class SortOrder { ASC, DESC }

/**
 * isDark is null only for the two SYSTEM entries, which fix neither dark nor light; isMaterialYou
 * splits the six entries into two sets of three.
 */
enum class PowerAmpTheme(val title: Int, val isDark: Boolean?, val isMaterialYou: Boolean) {
    SYSTEM(R.string.theme_system_title, null, false),
    LIGHT(R.string.theme_light_title, false, false),
    DARK(R.string.theme_dark_title, true, false),
    MATERIAL_YOU_SYSTEM(R.string.theme_system_materialYou_title, null, true),
    MATERIAL_YOU_LIGHT(R.string.theme_light_materialYou_title, false, true),
    MATERIAL_YOU_DARK(R.string.theme_dark_materialYou_title, true, true),
}

/** Streaming quality: the most kilobits per second the server sends. */
enum class StreamingQuality(val bitrate: Int, val title: Int, val subtitle: Int) {
    /**
     * Bitrates fall from 320 to 96 in declaration order, so ordinal 0 is the highest quality and
     * the last ordinal the lowest.
     */
    VERY_HIGH(320, R.string.quality_veryHigh_title, R.string.quality_veryHigh_subtitle),
    HIGH(256, R.string.quality_high_title, R.string.quality_high_subtitle),
    MEDIUM(192, R.string.quality_medium_title, R.string.quality_medium_subtitle),
    MEDIUM_LOW(128, R.string.quality_mediumLow_title, R.string.quality_mediumLow_subtitle),
    LOW(96, R.string.quality_low_title, R.string.quality_low_subtitle),
}

/**
 * ErrorHandler reads enableRemoteLogging to decide whether it keeps error lines in its logs.
 */
data class LocalSettings(
    val username: String,
    val theme: PowerAmpTheme,
    val enableRemoteLogging: Boolean,
    val hideDonationButton: Boolean,
    val smartDownloadEnabled: Boolean,
    val enableAutoUpdates: Boolean,
    val streamingQuality: StreamingQuality,
    val isNormalizeVolumeEnabled: Boolean,
    val isMonoAudioEnabled: Boolean,
    val isGlobalShuffleEnabled: Boolean,
    val playlistSongsSorting: SortOrder,
    val isOfflineModeEnabled: Boolean,
    val isDownloadsSdCard: Boolean,
)

/** The player's settings, read when the player is built. */
data class PlayerSettings(
    val backBuffer: Int,
    val minBuffer: Int,
    val maxBuffer: Int,
    val bufferForPlayback: Int,
    val bufferForPlaybackAfterRebuffer: Int,
    val isUseOkHttpPlayer: Boolean,
)
