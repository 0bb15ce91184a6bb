/*
 * Holds the search screen's state and runs a delayed search. Each query change cancels the pending
 * job and resets the state. After a short wait, the job queries the songs, albums, artists and
 * playlists repositories in parallel and stores all four results at once. A failure goes to the
 * error handler and leaves the lists empty. isSearching is cleared after the search finishes or
 * fails.
 */
package luci.sixsixsix.powerampache2.presentation.screens.search

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import luci.sixsixsix.powerampache2.domain.AlbumsRepository
import luci.sixsixsix.powerampache2.domain.ArtistsRepository
import luci.sixsixsix.powerampache2.domain.MusicRepository
import luci.sixsixsix.powerampache2.domain.PlaylistsRepository
import luci.sixsixsix.powerampache2.domain.SettingsRepository
import luci.sixsixsix.powerampache2.domain.SongsRepository
import luci.sixsixsix.powerampache2.domain.errors.ErrorHandler
import luci.sixsixsix.powerampache2.domain.models.Album
import luci.sixsixsix.powerampache2.domain.models.Artist
import luci.sixsixsix.powerampache2.domain.models.Playlist
import luci.sixsixsix.powerampache2.domain.models.Song
import luci.sixsixsix.powerampache2.player.MusicPlaylistManager
import javax.inject.Inject

data class SearchState(
    val query: String = "",
    val songs: List<Song> = emptyList(),
    val albums: List<Album> = emptyList(),
    val artists: List<Artist> = emptyList(),
    val playlists: List<Playlist> = emptyList(),
    val isSearching: Boolean = false,
) {
    /**
     * True only when all four lists are empty; with a non-blank query this drives the no-results
     * message.
     */
    val isEmpty get() = songs.isEmpty() && albums.isEmpty() && artists.isEmpty() && playlists.isEmpty()
}

/** The server's songs, albums, artists and playlists matching the query. */
class SearchViewModel(
    private val musicRepository: MusicRepository,
    private val artistsRepository: ArtistsRepository,
    private val albumsRepository: AlbumsRepository,
    private val playlistsRepository: PlaylistsRepository,
    private val songsRepository: SongsRepository,
    private val settingsRepository: SettingsRepository,
    private val playlistManager: MusicPlaylistManager,
) : ViewModel() {
    @Inject
    lateinit var errorHandler: ErrorHandler
    /**
     * Compose state, so SearchResults redraws on each assignment; only this class writes it.
     */
    var state by mutableStateOf(SearchState())
        private set
    /**
     * The pending search, kept so the next query change can cancel it.
     */
    private var searchJob: Job? = null

    fun onQueryChange(query: String) {
        searchJob?.cancel()
        // Starts from a fresh state so results of the previous query never show beside the new
        // one. A blank query is not searched and shows no spinner.
        state = SearchState(query = query, isSearching = query.isNotBlank())
        if (query.isBlank()) return
        searchJob = viewModelScope.launch {
            // If "ab" then "abc" are typed within 300 ms, the first job is cancelled during this
            // wait, so only "abc" reaches the repositories.
            delay(SEARCH_DELAY_MILLIS)
            try {
                // coroutineScope waits for all four searches. If one throws, it cancels the rest
                // and rethrows into the catch below.
                coroutineScope {
                    val songs = async { songsRepository.searchSongs(query) }
                    val albums = async { albumsRepository.searchAlbums(query) }
                    val artists = async { artistsRepository.searchArtists(query) }
                    val playlists = async { playlistsRepository.searchPlaylists(query) }
                    // Set in one copy so the screen never shows a partial mix of result kinds.
                    state = state.copy(
                        songs = songs.await(), albums = albums.await(), artists = artists.await(),
                        playlists = playlists.await()
                    )
                }
            } catch (e: Exception) {
                errorHandler("SearchViewModel", e)
            }
            state = state.copy(isSearching = false)
        }
    }

    companion object {
        private const val SEARCH_DELAY_MILLIS = 300L
    }
}
