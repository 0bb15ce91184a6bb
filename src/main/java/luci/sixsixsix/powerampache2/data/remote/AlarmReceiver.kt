/*
 * Answers the ping alarm's broadcast by calling MusicRepository.ping on the IO dispatcher.
 * onReceive must first have AppGraph fill both lateinit fields, because the coroutine reads them.
 */
package luci.sixsixsix.powerampache2.data.remote

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import luci.sixsixsix.powerampache2.MusicApplication
import luci.sixsixsix.powerampache2.domain.MusicRepository
import luci.sixsixsix.powerampache2.domain.errors.ErrorHandler
import javax.inject.Inject

/** On each ping alarm, pings the server: the session and the server info stay fresh. */
class AlarmReceiver : BroadcastReceiver() {
    @Inject
    lateinit var musicRepository: MusicRepository

    @Inject
    lateinit var errorHandler: ErrorHandler

    override fun onReceive(context: Context, intent: Intent) {
        (context.applicationContext as MusicApplication).graph.injectAlarmReceiver(this)
        // goAsync keeps the broadcast open after onReceive returns. The finally block closes it
        // whether ping succeeds or throws, and an exception goes to the error handler rather than
        // escaping.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                musicRepository.ping()
            } catch (e: Exception) {
                errorHandler("AlarmReceiver", e)
            } finally {
                pendingResult.finish()
            }
        }
    }
}
