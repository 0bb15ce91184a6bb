/*
 * Exposes the player's queue and turns taps and removals in the queue list into player events that
 * carry the item's index.
 */
package luci.sixsixsix.powerampache2.presentation.screens.queue

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import luci.sixsixsix.powerampache2.player.MusicPlaylistManager
import luci.sixsixsix.powerampache2.player.PlayerEvent
import luci.sixsixsix.powerampache2.player.SimpleMediaServiceHandler
import javax.inject.Inject

class QueueViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val simpleMediaServiceHandler: SimpleMediaServiceHandler,
    playlistManager: MusicPlaylistManager,
) : ViewModel() {
    /**
     * Read straight from the playlist manager, so the list follows the manager's queue state; the
     * indexes below are positions in this list.
     */
    val queue = playlistManager.queueState

    fun onSongClick(index: Int) = simpleMediaServiceHandler.onPlayerEvent(PlayerEvent.PlayQueueItem(index))

    fun onRemoveSong(index: Int) = simpleMediaServiceHandler.onPlayerEvent(PlayerEvent.RemoveQueueItem(index))
}
