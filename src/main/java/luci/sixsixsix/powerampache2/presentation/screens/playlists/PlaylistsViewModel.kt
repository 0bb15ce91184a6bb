/*
 * Exposes the repository's playlists as state collected from creation, empty until the first
 * emission, and asks the repository once per view model instance to refresh them, passing any
 * failure to errorHandler.
 */
package luci.sixsixsix.powerampache2.presentation.screens.playlists

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import luci.sixsixsix.powerampache2.domain.MusicRepository
import luci.sixsixsix.powerampache2.domain.PlaylistsRepository
import luci.sixsixsix.powerampache2.domain.SettingsRepository
import luci.sixsixsix.powerampache2.domain.errors.ErrorHandler
import javax.inject.Inject

class PlaylistsViewModel @Inject constructor(
    private val repository: PlaylistsRepository,
    settingsRepository: SettingsRepository,
    musicRepository: MusicRepository,
) : ViewModel() {
    @Inject
    lateinit var errorHandler: ErrorHandler
    val playlists = repository.getPlaylists().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * The refresh runs in viewModelScope, so it is cancelled if the view model is cleared before
     * it finishes.
     */
    init {
        viewModelScope.launch {
            runCatching { repository.refreshPlaylists() }.onFailure { errorHandler("PlaylistsViewModel", it) }
        }
    }
}
