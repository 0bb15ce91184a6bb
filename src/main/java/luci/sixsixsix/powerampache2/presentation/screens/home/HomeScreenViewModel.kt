/*
 * Builds the home state from six repository flows, each collected in its own coroutine into its
 * own field, then asks the repositories to refresh. Fresh data reaches the screen only through
 * those flows. isLoading turns false once the refresh ends or fails.
 */
package luci.sixsixsix.powerampache2.presentation.screens.home

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import luci.sixsixsix.powerampache2.domain.AlbumsRepository
import luci.sixsixsix.powerampache2.domain.PlaylistsRepository
import luci.sixsixsix.powerampache2.domain.errors.ErrorHandler
import luci.sixsixsix.powerampache2.domain.models.Album
import luci.sixsixsix.powerampache2.domain.models.Playlist

data class HomeScreenState(
    val recentAlbums: List<Album> = emptyList(),
    val newestAlbums: List<Album> = emptyList(),
    val highestRatedAlbums: List<Album> = emptyList(),
    val frequentAlbums: List<Album> = emptyList(),
    val flaggedAlbums: List<Album> = emptyList(),
    val playlists: List<Playlist> = emptyList(),
    val isLoading: Boolean = true,
) {
    /**
     * True only when all six lists are empty; HomeScreen pairs it with isLoading.
     */
    val isEmpty get() = recentAlbums.isEmpty() && newestAlbums.isEmpty() &&
        highestRatedAlbums.isEmpty() && frequentAlbums.isEmpty() && flaggedAlbums.isEmpty() &&
        playlists.isEmpty()
}

class HomeScreenViewModel(
    albumsRepository: AlbumsRepository,
    playlistsRepository: PlaylistsRepository,
    errorHandler: ErrorHandler,
) : ViewModel() {
    var state by mutableStateOf(HomeScreenState())
        private set

    init {
        // The collectors start before the refresh, so stored rows show while it runs.
        collect(albumsRepository.getRecentAlbums()) { copy(recentAlbums = it) }
        collect(albumsRepository.getNewestAlbums()) { copy(newestAlbums = it) }
        collect(albumsRepository.getHighestRatedAlbums()) { copy(highestRatedAlbums = it) }
        collect(albumsRepository.getFrequentAlbums()) { copy(frequentAlbums = it) }
        collect(albumsRepository.getFlaggedAlbums()) { copy(flaggedAlbums = it) }
        collect(playlistsRepository.getPlaylists()) { copy(playlists = it) }
        viewModelScope.launch {
            try {
                albumsRepository.refreshHomeAlbums()
                // Runs only if the album refresh didn't throw, so one failure skips the other.
                playlistsRepository.refreshPlaylists()
            } catch (e: Exception) {
                errorHandler("HomeScreenViewModel", e)
            }
            // Reached after a success and after a caught failure alike.
            state = state.copy(isLoading = false)
        }
    }

    /**
     * Each update applies to the state that is current when the value arrives, so rows filled by
     * different flows don't overwrite one another; all collectors run on viewModelScope's main
     * thread dispatcher.
     */
    private fun <T> collect(flow: Flow<T>, update: HomeScreenState.(T) -> HomeScreenState) =
        viewModelScope.launch { flow.collect { state = state.update(it) } }
}
