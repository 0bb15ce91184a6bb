package luci.sixsixsix.powerampache2.domain.models

import java.io.Serializable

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

data class ServerInfo(
    val server: String? = null,
    val version: String? = null,
    val compatible: String? = null,
) : Serializable

data class MusicError(
    val errorCode: String,
    val errorAction: String,
    val errorType: String,
    val errorMessage: String,
) {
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
