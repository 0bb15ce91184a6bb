/*
 * Keeps the screen state for one playlist, whose id is read from the navigation arguments in the
 * SavedStateHandle. On creation one coroutine loads the playlist record and then asks the
 * repository to refresh its songs. A second coroutine combines the playlist's song flow with the
 * sort setting and replaces state on every emission. The top bar's callbacks toggle edit mode,
 * change the selection, delete and flip the sort. Flipping the sort only writes the setting, and
 * the new order reaches state through the combined flow.
 */
package luci.sixsixsix.powerampache2.presentation.screens_detail.playlist_detail

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import luci.sixsixsix.powerampache2.domain.MusicRepository
import luci.sixsixsix.powerampache2.domain.PlaylistsRepository
import luci.sixsixsix.powerampache2.domain.SettingsRepository
import luci.sixsixsix.powerampache2.domain.SongsRepository
import luci.sixsixsix.powerampache2.domain.errors.ErrorHandler
import luci.sixsixsix.powerampache2.domain.models.Playlist
import luci.sixsixsix.powerampache2.domain.models.Song
import luci.sixsixsix.powerampache2.domain.models.SortOrder
import luci.sixsixsix.powerampache2.player.MusicPlaylistManager
import luci.sixsixsix.powerampache2.presentation.destinations.PlaylistDetailScreenDestination
import javax.inject.Inject

data class PlaylistDetailState(
    val playlist: Playlist? = null,
    val songs: List<Song> = emptyList(),
    val sortOrder: SortOrder = SortOrder.ASC,
    val isEditMode: Boolean = false,
    val selectedSongs: Set<Song> = emptySet(),
)

/** A playlist's songs, in the order the user chose; in edit mode songs can be taken out. */
class PlaylistDetailViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    private val songsRepository: SongsRepository,
    private val musicRepository: MusicRepository,
    private val playlistsRepository: PlaylistsRepository,
    private val settingsRepository: SettingsRepository,
    private val playlistManager: MusicPlaylistManager,
) : AndroidViewModel(application) {
    @Inject
    lateinit var errorHandler: ErrorHandler
    private val playlistId = PlaylistDetailScreenDestination.argsFrom(savedStateHandle).playlistId
    var state by mutableStateOf(PlaylistDetailState())
        private set

    init {
        viewModelScope.launch {
            // The playlist is set before the refresh runs, so the title can show while songs are
            // still being fetched. A failed refresh is only reported and leaves state as it is.
            state = state.copy(playlist = playlistsRepository.getPlaylist(playlistId))
            runCatching { playlistsRepository.refreshPlaylistSongs(playlistId) }
                .onFailure { errorHandler("PlaylistDetailViewModel", it) }
        }
        viewModelScope.launch {
            // Either source emitting rebuilds songs and sortOrder from the latest pair. The copy
            // starts from the state current at that moment, so playlist, edit mode and selection
            // are kept. For example, songs [a, b, c] with DESC become [c, b, a].
            playlistsRepository.getPlaylistSongs(playlistId)
                .combine(settingsRepository.settingsLiveData.map { it.playlistSongsSorting }) { songs, sortOrder ->
                    state.copy(songs = if (sortOrder == SortOrder.DESC) songs.reversed() else songs, sortOrder = sortOrder)
                }.collect { state = it }
        }
    }

    fun onEditModeChange(isEditMode: Boolean) {
        // Entering or leaving edit mode always clears the selection, so a delete acts only on
        // songs picked in the current session.
        state = state.copy(isEditMode = isEditMode, selectedSongs = emptySet())
    }

    fun onSongSelected(song: Song) {
        // This toggles membership by Song equality. With {a} selected, tapping a gives {} and
        // tapping b gives {a, b}.
        state = state.copy(selectedSongs = state.selectedSongs.let { if (song in it) it - song else it + song })
    }

    /**
     * The selection is read when the coroutine runs. Edit mode is left afterwards even if the
     * removal failed, and leaving it also empties the selection.
     */
    fun onConfirmDelete() = viewModelScope.launch {
        runCatching { playlistsRepository.removeSongsFromPlaylist(playlistId, state.selectedSongs.toList()) }
            .onFailure { errorHandler("PlaylistDetailViewModel", it) }
        onEditModeChange(false)
    }

    /**
     * The new setting is the opposite of the order shown now: ASC becomes DESC, and anything else
     * becomes ASC.
     */
    fun onSortChange() = viewModelScope.launch {
        settingsRepository.updateSettings {
            copy(playlistSongsSorting = if (state.sortOrder == SortOrder.ASC) SortOrder.DESC else SortOrder.ASC)
        }
    }
}
