/*
 * Turns UI player events into ExoPlayer calls and reports the player's changes back. Its listener
 * callbacks copy the playback state and the playing flag into a StateFlow, tell the playlist
 * manager which song is current, and pass errors to the error handler. setQueue and
 * RemoveQueueItem change the manager's queue and the player's items together, so position i must
 * hold the same song in both. The handler registers itself as the player's listener when it is
 * built.
 */
package luci.sixsixsix.powerampache2.player

import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import luci.sixsixsix.powerampache2.domain.errors.ErrorHandler
import luci.sixsixsix.powerampache2.domain.models.Song

data class SimpleMediaState(
    val playbackState: Int = Player.STATE_IDLE,
    val isPlaying: Boolean = false,
)

sealed interface PlayerEvent {
    data object PlayPause : PlayerEvent
    data object Next : PlayerEvent
    data object Previous : PlayerEvent
    /** The queue's item at [index]: a song can stand in the queue more than once. */
    data class PlayQueueItem(val index: Int) : PlayerEvent
    data class RemoveQueueItem(val index: Int) : PlayerEvent
}

/** Drives the ExoPlayer and keeps MusicPlaylistManager in step with it. */
class SimpleMediaServiceHandler(
    private val player: ExoPlayer,
    private val playlistManager: MusicPlaylistManager,
    private val errorHandler: ErrorHandler,
) : Player.Listener {
    /**
     * Starts idle and not playing; each callback copies the last value and changes one field.
     */
    private val mediaState = MutableStateFlow(SimpleMediaState())
    val simpleMediaState: StateFlow<SimpleMediaState> = mediaState.asStateFlow()

    init {
        player.addListener(this)
    }

    /** Plays [songs] from [startIndex]; [uris] are where each song is read from. */
    fun setQueue(songs: List<Song>, uris: List<String>, startIndex: Int) {
        // Replaced before the player's items change, so the song lookup in onMediaItemTransition
        // searches the new queue.
        playlistManager.replaceQueue(songs)
        // zip pairs song i with uri i and stops at the shorter list, so three songs and two uris
        // queue two items; startIndex counts in that list, and play starts at 0 ms.
        player.setMediaItems(
            songs.zip(uris) { song, uri -> MediaItem.Builder().setMediaId(song.mediaId).setUri(uri).build() },
            startIndex, 0
        )
        player.prepare()
        player.play()
    }

    fun onPlayerEvent(event: PlayerEvent) {
        when (event) {
            PlayerEvent.PlayPause -> if (player.isPlaying) player.pause() else {
                // once the queue has ended it plays from its start; after an error the failed song again
                if (player.playbackState == Player.STATE_ENDED) player.seekToDefaultPosition(0)
                if (player.playbackState == Player.STATE_IDLE) player.prepare()
                player.play()
            }
            PlayerEvent.Next -> player.seekToNextMediaItem()
            PlayerEvent.Previous -> player.seekToPreviousMediaItem()
            is PlayerEvent.PlayQueueItem -> {
                player.seekTo(event.index, 0)
                player.play()
            }
            is PlayerEvent.RemoveQueueItem -> {
                player.removeMediaItem(event.index)
                playlistManager.removeFromQueue(event.index)
            }
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        mediaState.value = mediaState.value.copy(playbackState = playbackState)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        mediaState.value = mediaState.value.copy(isPlaying = isPlaying)
    }

    /**
     * find returns the first queued song with the item's id, so with duplicates the earlier copy
     * is reported; an id missing from the queue passes null.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        playlistManager.updateCurrentSong(
            playlistManager.queueState.value.find { it.mediaId == mediaItem?.mediaId }
        )
    }

    override fun onPlayerError(error: PlaybackException) {
        errorHandler("SimpleMediaServiceHandler", error)
    }
}
