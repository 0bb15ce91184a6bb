/*
 * Holds the shapes Gson fills from the server's JSON answers. Fields are nullable because an
 * answer may leave any key out. Every wrapper and single-object answer extends
 * AmpacheBaseResponse, so an error answer parses into the expected type with error set and the
 * data fields null. flag, fullname_public and disabled are Any? because the server sends them as
 * booleans, numbers or strings. Gson stores those as Boolean, Double or String, which Mappers'
 * toInt accepts.
 */
package luci.sixsixsix.powerampache2.data.remote.dto

import com.google.gson.annotations.SerializedName
import luci.sixsixsix.powerampache2.domain.errors.MusicException
import luci.sixsixsix.powerampache2.domain.models.MusicError

/** Every answer of the server may carry an error instead of its data. */
open class AmpacheBaseResponse(@SerializedName("error") val error: ErrorDto? = null) {
    /**
     * Does nothing when error is null and throws otherwise. Call it before mapping, because on an
     * error answer the data fields are null and the mappers would quietly default them.
     */
    fun throwIfError() = error?.let { throw MusicException(it.toMusicError()) }
}

data class ErrorDto(
    @SerializedName("errorCode") val errorCode: String?,
    @SerializedName("errorAction") val errorAction: String?,
    @SerializedName("errorType") val errorType: String?,
    @SerializedName("errorMessage") val errorMessage: String?,
) {
    /**
     * Each missing part becomes an empty string.
     */
    fun toMusicError() = MusicError(errorCode ?: "", errorAction ?: "", errorType ?: "", errorMessage ?: "")
}

/**
 * The handshake and ping answer share this shape; the last three fields are not copied into the
 * session.
 */
data class AuthDto(
    @SerializedName("auth") val auth: String?,
    @SerializedName("api") val api: String?,
    @SerializedName("session_expire") val sessionExpire: String?,
    @SerializedName("update") val update: String?,
    @SerializedName("add") val add: String?,
    @SerializedName("clean") val clean: String?,
    @SerializedName("songs") val songs: Int?,
    @SerializedName("albums") val albums: Int?,
    @SerializedName("artists") val artists: Int?,
    @SerializedName("playlists") val playlists: Int?,
    @SerializedName("server") val server: String?,
    @SerializedName("version") val version: String?,
    @SerializedName("compatible") val compatible: String?,
) : AmpacheBaseResponse()

/**
 * On an error answer success stays null and error is set instead.
 */
data class GoodbyeDto(@SerializedName("success") val success: String?) : AmpacheBaseResponse()

data class UserDto(
    @SerializedName("id") val id: String?,
    @SerializedName("username") val username: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("access") val access: Int?,
    @SerializedName("streamtoken") val streamToken: String?,
    @SerializedName("fullname_public") val fullNamePublic: Any?,
    @SerializedName("fullname") val fullName: String?,
    @SerializedName("disabled") val disabled: Any?,
    @SerializedName("create_date") val createDate: Int?,
    @SerializedName("last_seen") val lastSeen: Int?,
    @SerializedName("website") val website: String?,
    @SerializedName("state") val state: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("art") val art: String?,
) : AmpacheBaseResponse()

/**
 * The shared {id, name} shape used for an album's artist, a song's album and artist, and genres.
 */
data class IdNameDto(@SerializedName("id") val id: String?, @SerializedName("name") val name: String?)

/**
 * Not a response type itself, so a server error arrives on AlbumsResponse; the same holds for
 * playlists and artists.
 */
data class AlbumDto(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("artist") val artist: IdNameDto?,
    @SerializedName("songcount") val songCount: Int?,
    @SerializedName("year") val year: Int?,
    @SerializedName("time") val time: Int?,
    @SerializedName("art") val art: String?,
    @SerializedName("flag") val flag: Any?,
    @SerializedName("rating") val rating: Int?,
    @SerializedName("averagerating") val averageRating: Float?,
)

/**
 * albums is null, not empty, when the answer has no "album" key.
 */
data class AlbumsResponse(@SerializedName("album") val albums: List<AlbumDto>?) : AmpacheBaseResponse()

data class PlaylistDto(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("owner") val owner: String?,
    @SerializedName("items") val items: Int?,
    @SerializedName("type") val type: String?,
    @SerializedName("art") val art: String?,
    @SerializedName("flag") val flag: Any?,
    @SerializedName("rating") val rating: Int?,
)

data class PlaylistsResponse(@SerializedName("playlist") val playlists: List<PlaylistDto>?) : AmpacheBaseResponse()

/**
 * Extends the base response because getSong returns a single song object directly.
 */
data class SongDto(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String?,
    @SerializedName("album") val album: IdNameDto?,
    @SerializedName("artist") val artist: IdNameDto?,
    @SerializedName("track") val track: Int?,
    @SerializedName("time") val time: Int?,
    @SerializedName("year") val year: Int?,
    @SerializedName("bitrate") val bitrate: Int?,
    @SerializedName("mime") val mime: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("art") val art: String?,
    @SerializedName("flag") val flag: Any?,
    @SerializedName("rating") val rating: Int?,
    @SerializedName("playcount") val playCount: Int?,
    @SerializedName("lyrics") val lyrics: String?,
) : AmpacheBaseResponse()

data class SongsResponse(@SerializedName("song") val songs: List<SongDto>?) : AmpacheBaseResponse()

data class ArtistDto(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("albumcount") val albumCount: Int?,
    @SerializedName("songcount") val songCount: Int?,
    @SerializedName("genre") val genre: List<IdNameDto>?,
    @SerializedName("art") val art: String?,
)

data class ArtistsResponse(@SerializedName("artist") val artists: List<ArtistDto>?) : AmpacheBaseResponse()
