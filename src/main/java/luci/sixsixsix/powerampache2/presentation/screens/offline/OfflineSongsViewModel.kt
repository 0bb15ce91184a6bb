/*
 * Holds the offline songs as state collected from creation, empty until the repository's first
 * emission, and mirrors the current song from the playlist manager.
 */
package luci.sixsixsix.powerampache2.presentation.screens.offline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import luci.sixsixsix.powerampache2.domain.SongsRepository
import luci.sixsixsix.powerampache2.player.MusicPlaylistManager
import javax.inject.Inject

class OfflineSongsViewModel @Inject constructor(
    repository: SongsRepository,
    playlistManager: MusicPlaylistManager,
) : ViewModel() {
    val songs = repository.getOfflineSongs().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val currentSong = playlistManager.currentSongState
}
