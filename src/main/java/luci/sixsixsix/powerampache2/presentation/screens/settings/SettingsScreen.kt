/*
 * Connects SettingsViewModel to SettingsScreenContent. It collects the user, server info and local
 * settings flows and reads the player settings state. It then passes every value, together with
 * one set of callbacks built from the view model.
 */
package luci.sixsixsix.powerampache2.presentation.screens.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import luci.sixsixsix.powerampache2.presentation.destinations.DebugLogsScreenDestination

/** The settings content with the view model's state. */
@Composable
fun SettingsScreen(
    destinationsNavigator: DestinationsNavigator,
    settingsViewModel: SettingsViewModel,
) {
    val context = LocalContext.current
    // remember keeps the same SettingsCallbacks across recompositions, so the callbacks are built
    // once per entry into the composition. The debug logs callback navigates with this screen's
    // navigator.
    val callbacks = remember {
        SettingsCallbacks(settingsViewModel, context) { destinationsNavigator.navigate(DebugLogsScreenDestination) }
    }
    val user by settingsViewModel.userStateFlow.collectAsState()
    val serverInfo by settingsViewModel.serverInfoStateFlow.collectAsState()
    // The settings flow starts as null until the repository emits; until then the function returns
    // early and draws nothing.
    val settings = settingsViewModel.settingsStateFlow.collectAsState().value ?: return
    val player = settingsViewModel.playerSettings
    // with(callbacks) brings the callback properties into scope. The arguments below are
    // positional, so their order must match the parameters of SettingsScreenContent.
    with(callbacks) {
        SettingsScreenContent(
            user, serverInfo, settingsViewModel.versionInfo, settings.enableRemoteLogging,
            settings.hideDonationButton, settings.isNormalizeVolumeEnabled, settings.isMonoAudioEnabled,
            settings.smartDownloadEnabled, settings.enableAutoUpdates, settings.isOfflineModeEnabled,
            settings.isDownloadsSdCard, settings.theme, settings.streamingQuality, player.backBuffer,
            player.minBuffer, player.maxBuffer, player.bufferForPlayback, player.bufferForPlaybackAfterRebuffer,
            player.isUseOkHttpPlayer, onThemeChange, onStreamingQualityChange, onRemoteLoggingChange,
            onHideDonationButtonsChange, onNormalizeVolumeChange, onMonoAudioChange, onSmartDownloadsChange,
            onAutoCheckUpdatesChange, onOfflineModeChange, onDownloadSdCardChange, onBackBufferChange,
            onMinBufferChange, onMaxBufferChange, onBufferForPlaybackChange, onBufferForPlaybackAfterRebufferChange,
            onUseOkHttpPlayerChange, onResetPlayerDefaults, onKillApp, onDeleteDownloads, onOpenDebugLogs,
            onOpenEqualizer, onCheckUpdatesNow,
        )
    }
}
