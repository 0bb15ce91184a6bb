/*
 * Declares the server calls Retrofit turns into suspend GET requests parsed by Gson. authorize and
 * register take a full @Url, so they work before any server is saved. The rest are paths relative
 * to BASE_URL, and AmpacheInterceptor sends those to the saved server and adds the session auth.
 * Most answers are DTOs whose error field throwIfError turns into an exception; downloadSong
 * returns the raw body. The companion turns a typed server address into the API and stream
 * addresses.
 */
package luci.sixsixsix.powerampache2.data.remote

import luci.sixsixsix.powerampache2.data.remote.dto.AlbumsResponse
import luci.sixsixsix.powerampache2.data.remote.dto.ArtistsResponse
import luci.sixsixsix.powerampache2.data.remote.dto.AuthDto
import luci.sixsixsix.powerampache2.data.remote.dto.GoodbyeDto
import luci.sixsixsix.powerampache2.data.remote.dto.PlaylistsResponse
import luci.sixsixsix.powerampache2.data.remote.dto.SongDto
import luci.sixsixsix.powerampache2.data.remote.dto.SongsResponse
import okhttp3.HttpUrl.Companion.toHttpUrl
import luci.sixsixsix.powerampache2.data.remote.dto.UserDto
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The music server's JSON API. Calls without a server address go to the saved server
 * (AmpacheInterceptor puts its address and the session in).
 */
interface MainNetwork {
    /**
     * This call carries its own auth parameter, the passphrase, so the interceptor adds no session
     * to it. It is not redirected either, as long as url points at a host other than BASE_URL's.
     */
    @GET
    suspend fun authorize(
        @Url url: String,
        @Query("user") username: String,
        @Query("timestamp") timestamp: Long,
        @Query("auth") passphrase: String,
        @Query("version") version: String = API_VERSION,
        @Query("action") action: String = "handshake",
    ): AuthDto

    /**
     * Without an auth parameter, the interceptor appends the saved session's auth if one exists.
     * fullName left null drops the parameter, because Retrofit omits a query only when its value
     * is null.
     */
    @GET
    suspend fun register(
        @Url url: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("email") email: String,
        @Query("fullname") fullName: String? = null,
        @Query("action") action: String = "register",
    ): GoodbyeDto

    /**
     * ping answers in the same AuthDto shape as the handshake.
     */
    @GET("json.server.php?action=ping")
    suspend fun ping(): AuthDto

    @GET("json.server.php?action=goodbye")
    suspend fun goodbye(): GoodbyeDto

    @GET("json.server.php?action=user")
    suspend fun getUser(@Query("username") username: String): UserDto

    @GET("json.server.php?action=stats&type=album")
    suspend fun getAlbumsStats(@Query("filter") filter: String): AlbumsResponse

    /**
     * The default "" still sends an empty filter= rather than leaving the parameter out.
     */
    @GET("json.server.php?action=playlists&hide_search=1")
    suspend fun getPlaylists(@Query("filter") filter: String = ""): PlaylistsResponse

    @GET("json.server.php?action=songs")
    suspend fun getSongs(@Query("filter") filter: String = ""): SongsResponse

    @GET("json.server.php?action=song")
    suspend fun getSong(@Query("filter") songId: String): SongDto

    @GET("json.server.php?action=get_similar&type=artist")
    suspend fun getSimilarArtists(@Query("filter") artistId: String): ArtistsResponse

    @GET("json.server.php?action=playlist_songs")
    suspend fun getPlaylistSongs(@Query("filter") playlistId: String): SongsResponse

    @GET("json.server.php?action=playlist_remove_song")
    suspend fun removeSongFromPlaylist(
        @Query("filter") playlistId: String,
        @Query("song") songId: String,
    ): GoodbyeDto

    @GET("json.server.php?action=albums")
    suspend fun getAlbums(@Query("filter") filter: String): AlbumsResponse

    @GET("json.server.php?action=artists")
    suspend fun getArtists(@Query("filter") filter: String): ArtistsResponse

    @Streaming
    @GET("json.server.php?action=download&type=song&format=raw")
    suspend fun downloadSong(@Query("id") songId: String): ResponseBody

    companion object {
        const val API_VERSION = "6.6.1"
        /**
         * Retrofit resolves the relative paths above against this address, and the interceptor
         * spots its host to redirect them.
         */
        const val BASE_URL = "http://localhost/server/"
        /**
         * Equals BASE_URL's path plus the relative json.server.php, so redirected calls and apiUrl
         * reach the same endpoint.
         */
        const val API_PATH = "/server/json.server.php"

        /** The server address as the user typed it, made into the address of its API. */
        fun apiUrl(serverUrl: String): String = serverUrl.trim().trimEnd('/').let {
            if (it.startsWith("http://") || it.startsWith("https://")) it else "https://$it"
        } + API_PATH

        /** Where the player streams a song from, at [bitrate] bits per second. */
        fun streamUrl(serverUrl: String, songId: String, auth: String, bitrate: Int): String =
            apiUrl(serverUrl).toHttpUrl().newBuilder()
                .addQueryParameter("action", "stream")
                .addQueryParameter("type", "song")
                .addQueryParameter("id", songId)
                .addQueryParameter("bitrate", bitrate.toString())
                .addQueryParameter("auth", auth)
                .build().toString()
    }
}
