package luci.sixsixsix.powerampache2.domain.errors

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import luci.sixsixsix.powerampache2.R
import luci.sixsixsix.powerampache2.domain.SettingsRepository
import luci.sixsixsix.powerampache2.player.MusicPlaylistManager
import retrofit2.HttpException
import java.io.IOException

/**
 * Turns what went wrong into the text the user sees: logs it, keeps it for the debug logs screen
 * while debug logging is on, and posts it to the app's messages. A cancelled job is no error: its
 * cancellation goes on.
 */
class ErrorHandler(
    private val context: Context,
    settingsRepository: SettingsRepository,
    private val playlistManager: MusicPlaylistManager,
    applicationScope: CoroutineScope,
) {
    private val isDebugLoggingEnabled = settingsRepository.settingsLiveData.map { it.enableRemoteLogging }
        .stateIn(applicationScope, SharingStarted.Eagerly, false)
    private val logsState = MutableStateFlow(emptyList<String>())
    val logs: StateFlow<List<String>> = logsState.asStateFlow()

    operator fun invoke(label: String, e: Throwable): String {
        if (e is CancellationException) throw e
        val message = when (e) {
            is MusicException -> e.musicError.errorMessage
            is HttpException -> context.getString(R.string.error_http_exception)
            is IOException -> context.getString(R.string.error_io_exception)
            else -> e.localizedMessage ?: e.toString()
        }
        Log.e(label, message, e)
        if (isDebugLoggingEnabled.value) logsState.value += "$label: $message (${e.javaClass.simpleName})"
        playlistManager.addNotification(message)
        return message
    }
}
