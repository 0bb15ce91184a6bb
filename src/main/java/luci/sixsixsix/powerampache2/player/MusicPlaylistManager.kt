package luci.sixsixsix.powerampache2.player

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import luci.sixsixsix.powerampache2.domain.models.Song

/** The song playing, the queue and the app's messages, shared by the player and the screens. */
class MusicPlaylistManager {
    private val currentSong = MutableStateFlow<Song?>(null)
    val currentSongState: StateFlow<Song?> = currentSong.asStateFlow()
    private val queue = MutableStateFlow<List<Song>>(emptyList())
    val queueState: StateFlow<List<Song>> = queue.asStateFlow()
    private val notifications = MutableStateFlow<List<String>>(emptyList())
    val notificationsState: StateFlow<List<String>> = notifications.asStateFlow()

    /** A message for the user, listed on the notifications screen. */
    fun addNotification(message: String) {
        notifications.value += message
    }

    fun updateCurrentSong(song: Song?) {
        currentSong.value = song
    }

    fun replaceQueue(songs: List<Song>) {
        queue.value = songs
    }

    fun removeFromQueue(index: Int) {
        queue.value = queue.value.filterIndexed { i, _ -> i != index }
    }
}
