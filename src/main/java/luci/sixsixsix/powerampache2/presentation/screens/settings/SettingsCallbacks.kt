/*
 * Builds the settings screen's callbacks from SettingsViewModel and the Android context, and hands
 * them to navigation destinations as dependencies. Each callback has its own single-method type.
 * Preference changes become copy-style updates of LocalSettings through updateSettings, or of
 * PlayerSettings through updatePlayerSettings. The remaining callbacks end the process, delete
 * downloads, navigate, or open another app by intent.
 */
package luci.sixsixsix.powerampache2.presentation.screens.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.audiofx.AudioEffect
import android.net.Uri
import com.ramcosta.composedestinations.navigation.DependenciesContainerBuilder
import com.ramcosta.composedestinations.navigation.dependency
import luci.sixsixsix.powerampache2.R
import luci.sixsixsix.powerampache2.domain.models.PowerAmpTheme
import luci.sixsixsix.powerampache2.domain.models.StreamingQuality
import kotlin.system.exitProcess

// One type for each callback of SettingsScreenContent: its destination finds them by type.
fun interface OnThemeChange { operator fun invoke(theme: PowerAmpTheme) }
/**
 * Nine callbacks take a Boolean and five take an Int, so a plain function type could not tell them
 * apart; a distinct type per callback can.
 */
fun interface OnStreamingQualityChange { operator fun invoke(quality: StreamingQuality) }
fun interface OnRemoteLoggingChange { operator fun invoke(enabled: Boolean) }
fun interface OnHideDonationButtonsChange { operator fun invoke(hidden: Boolean) }
fun interface OnNormalizeVolumeChange { operator fun invoke(enabled: Boolean) }
fun interface OnMonoAudioChange { operator fun invoke(enabled: Boolean) }
fun interface OnSmartDownloadsChange { operator fun invoke(enabled: Boolean) }
fun interface OnAutoCheckUpdatesChange { operator fun invoke(enabled: Boolean) }
fun interface OnOfflineModeChange { operator fun invoke(enabled: Boolean) }
fun interface OnDownloadSdCardChange { operator fun invoke(enabled: Boolean) }
/**
 * Buffer values arrive already parsed by SettingsScreenContent, which drops any text that is not
 * an integer.
 */
fun interface OnBackBufferChange { operator fun invoke(millis: Int) }
fun interface OnMinBufferChange { operator fun invoke(millis: Int) }
fun interface OnMaxBufferChange { operator fun invoke(millis: Int) }
fun interface OnBufferForPlaybackChange { operator fun invoke(millis: Int) }
fun interface OnBufferForPlaybackAfterRebufferChange { operator fun invoke(millis: Int) }
fun interface OnUseOkHttpPlayerChange { operator fun invoke(enabled: Boolean) }
/**
 * Takes no argument: the reset passes null to updatePlayerSettings, which then saves the defaults.
 */
fun interface OnResetPlayerDefaults { operator fun invoke() }
fun interface OnKillApp { operator fun invoke() }
fun interface OnDeleteDownloads { operator fun invoke() }
fun interface OnOpenDebugLogs { operator fun invoke() }
fun interface OnOpenEqualizer { operator fun invoke() }
fun interface OnCheckUpdatesNow { operator fun invoke() }

/** The settings' callbacks, made from the view model. */
class SettingsCallbacks(viewModel: SettingsViewModel, context: Context, openDebugLogs: () -> Unit) {
    /**
     * These ten edit LocalSettings through updateSettings, which launches the save in the view
     * model scope, so the change is written asynchronously.
     */
    val onThemeChange = OnThemeChange { viewModel.updateSettings { copy(theme = it) } }
    val onStreamingQualityChange = OnStreamingQualityChange { viewModel.updateSettings { copy(streamingQuality = it) } }
    val onRemoteLoggingChange = OnRemoteLoggingChange { viewModel.updateSettings { copy(enableRemoteLogging = it) } }
    val onHideDonationButtonsChange = OnHideDonationButtonsChange { viewModel.updateSettings { copy(hideDonationButton = it) } }
    val onNormalizeVolumeChange = OnNormalizeVolumeChange { viewModel.updateSettings { copy(isNormalizeVolumeEnabled = it) } }
    val onMonoAudioChange = OnMonoAudioChange { viewModel.updateSettings { copy(isMonoAudioEnabled = it) } }
    val onSmartDownloadsChange = OnSmartDownloadsChange { viewModel.updateSettings { copy(smartDownloadEnabled = it) } }
    val onAutoCheckUpdatesChange = OnAutoCheckUpdatesChange { viewModel.updateSettings { copy(enableAutoUpdates = it) } }
    val onOfflineModeChange = OnOfflineModeChange { viewModel.updateSettings { copy(isOfflineModeEnabled = it) } }
    val onDownloadSdCardChange = OnDownloadSdCardChange { viewModel.updateSettings { copy(isDownloadsSdCard = it) } }
    /**
     * These six edit PlayerSettings through updatePlayerSettings, which saves synchronously and
     * then rereads the stored settings into its state.
     */
    val onBackBufferChange = OnBackBufferChange { viewModel.updatePlayerSettings { copy(backBuffer = it) } }
    val onMinBufferChange = OnMinBufferChange { viewModel.updatePlayerSettings { copy(minBuffer = it) } }
    val onMaxBufferChange = OnMaxBufferChange { viewModel.updatePlayerSettings { copy(maxBuffer = it) } }
    val onBufferForPlaybackChange = OnBufferForPlaybackChange { viewModel.updatePlayerSettings { copy(bufferForPlayback = it) } }
    val onBufferForPlaybackAfterRebufferChange = OnBufferForPlaybackAfterRebufferChange {
        viewModel.updatePlayerSettings { copy(bufferForPlaybackAfterRebuffer = it) }
    }
    val onUseOkHttpPlayerChange = OnUseOkHttpPlayerChange { viewModel.updatePlayerSettings { copy(isUseOkHttpPlayer = it) } }
    /**
     * Null makes updatePlayerSettings save the defaults instead of a changed copy of the current
     * settings.
     */
    val onResetPlayerDefaults = OnResetPlayerDefaults { viewModel.updatePlayerSettings(null) }
    // the player takes its settings when it is built: the app is started again
    val onKillApp = OnKillApp { exitProcess(0) }
    val onDeleteDownloads = OnDeleteDownloads { viewModel.deleteDownloads() }
    /**
     * Wraps the lambda given by the caller; SettingsScreen passes one that navigates to the debug
     * logs destination.
     */
    val onOpenDebugLogs = OnOpenDebugLogs(openDebugLogs)
    val onOpenEqualizer = OnOpenEqualizer {
        // Asks the system for an app that shows the audio effect control panel. If none exists,
        // open catches the failure and nothing happens.
        context.open(Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL))
    }
    val onCheckUpdatesNow = OnCheckUpdatesNow {
        // The site address is read from a string resource at tap time and opened with a view
        // intent.
        context.open(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.website))))
    }

    /**
     * Both branches yield Unit. An ActivityNotFoundException, thrown when no installed app handles
     * the intent, is caught and ignored, so the tap does nothing.
     */
    private fun Context.open(intent: Intent) = try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
    }

    /** Hands every callback to a destination's dependencies. */
    fun provideTo(builder: DependenciesContainerBuilder<*>) = with(builder) {
        // Each dependency is registered under its own fun interface type, which is why the
        // twenty-two types must stay distinct.
        dependency(onThemeChange)
        dependency(onStreamingQualityChange)
        dependency(onRemoteLoggingChange)
        dependency(onHideDonationButtonsChange)
        dependency(onNormalizeVolumeChange)
        dependency(onMonoAudioChange)
        dependency(onSmartDownloadsChange)
        dependency(onAutoCheckUpdatesChange)
        dependency(onOfflineModeChange)
        dependency(onDownloadSdCardChange)
        dependency(onBackBufferChange)
        dependency(onMinBufferChange)
        dependency(onMaxBufferChange)
        dependency(onBufferForPlaybackChange)
        dependency(onBufferForPlaybackAfterRebufferChange)
        dependency(onUseOkHttpPlayerChange)
        dependency(onResetPlayerDefaults)
        dependency(onKillApp)
        dependency(onDeleteDownloads)
        dependency(onOpenDebugLogs)
        dependency(onOpenEqualizer)
        dependency(onCheckUpdatesNow)
    }
}
