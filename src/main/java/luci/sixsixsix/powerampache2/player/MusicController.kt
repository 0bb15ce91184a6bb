package luci.sixsixsix.powerampache2.player

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import luci.sixsixsix.powerampache2.domain.SleepTimerEventBus
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Starts the media session service once a song plays, and stops it, and with it the playback,
 * when the sleep timer runs out.
 */
class MusicController @Inject constructor(
    private val context: Context,
    private val weakContext: WeakReference<Context>,
    sleepTimerEventBus: SleepTimerEventBus,
    applicationCoroutineScope: CoroutineScope,
    playlistManager: MusicPlaylistManager,
) {
    init {
        applicationCoroutineScope.launch {
            playlistManager.currentSongState.collect { song ->
                if (song != null) context.startService(Intent(context, SimpleMediaService::class.java))
            }
        }
        applicationCoroutineScope.launch {
            sleepTimerEventBus.sleepEvents.collect {
                weakContext.get()?.let { it.stopService(Intent(it, SimpleMediaService::class.java)) }
            }
        }
    }
}
