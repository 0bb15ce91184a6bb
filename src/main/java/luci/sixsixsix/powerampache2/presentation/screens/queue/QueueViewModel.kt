package luci.sixsixsix.powerampache2.presentation.screens.queue

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import luci.sixsixsix.powerampache2.domain.models.Song
import luci.sixsixsix.powerampache2.player.MusicPlaylistManager
import luci.sixsixsix.powerampache2.player.PlayerEvent
import luci.sixsixsix.powerampache2.player.SimpleMediaServiceHandler
import javax.inject.Inject

class QueueViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val simpleMediaServiceHandler: SimpleMediaServiceHandler,
    playlistManager: MusicPlaylistManager,
) : ViewModel() {
    val queue = playlistManager.queueState

    fun onSongClick(song: Song) = simpleMediaServiceHandler.onPlayerEvent(PlayerEvent.PlayQueueItem(song))

    fun onRemoveSong(song: Song) = simpleMediaServiceHandler.onPlayerEvent(PlayerEvent.RemoveQueueItem(song))
}
