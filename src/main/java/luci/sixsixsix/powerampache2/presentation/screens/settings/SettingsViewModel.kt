/*
 * Gives the settings screens their data. The user, server info and local settings come as state
 * flows, and the player settings as Compose state. The debug log list and the installed version
 * name are also exposed. Local settings are saved in a coroutine; player settings are saved
 * synchronously and then read back.
 */
package luci.sixsixsix.powerampache2.presentation.screens.settings

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import luci.sixsixsix.powerampache2.domain.MusicRepository
import luci.sixsixsix.powerampache2.domain.SettingsRepository
import luci.sixsixsix.powerampache2.domain.SongsRepository
import luci.sixsixsix.powerampache2.domain.errors.ErrorHandler
import luci.sixsixsix.powerampache2.domain.models.LocalSettings
import luci.sixsixsix.powerampache2.domain.models.PlayerSettings

/** The settings, the user and server info, the app's version and the debug logs. */
class SettingsViewModel(
    application: Application,
    musicRepository: MusicRepository,
    private val settingsRepository: SettingsRepository,
    private val songsRepository: SongsRepository,
    errorHandler: ErrorHandler,
) : AndroidViewModel(application) {
    /**
     * Shared eagerly with null as the first value, so collectors see null until the repository
     * emits.
     */
    val userStateFlow = musicRepository.userLiveData.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val serverInfoStateFlow = musicRepository.serverInfoStateFlow
    val settingsStateFlow = settingsRepository.settingsLiveData.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    /**
     * Read once at construction; only updatePlayerSettings refreshes it, by rereading what the
     * repository stored.
     */
    var playerSettings by mutableStateOf(settingsRepository.getPlayerSettings())
        private set
    val debugLogs = errorHandler.logs
    /**
     * The installed package's version name, or an empty string when the package has none.
     */
    val versionInfo: String = application.packageManager.getPackageInfo(application.packageName, 0).versionName ?: ""

    fun updateSettings(update: LocalSettings.() -> LocalSettings) =
        viewModelScope.launch { settingsRepository.updateSettings(update) }

    /** Saves the player's settings, or its defaults when null; the player takes them on the next start. */
    fun updatePlayerSettings(update: (PlayerSettings.() -> PlayerSettings)?) {
        // The update runs on the current state, so copy(maxBuffer = 5000) keeps every other field.
        // Reading back afterwards makes the state match what was stored.
        settingsRepository.savePlayerSettings(update?.let { playerSettings.it() })
        playerSettings = settingsRepository.getPlayerSettings()
    }

    fun deleteDownloads() = viewModelScope.launch { songsRepository.deleteDownloadedSongs() }
}
