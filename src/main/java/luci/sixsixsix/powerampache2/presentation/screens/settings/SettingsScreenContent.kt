/*
 * Lays out the whole settings screen as one lazy list: account and server details, radio choices
 * for theme and streaming quality, and switches for the Boolean settings. Number fields for the
 * player buffers, action buttons and the app version follow. The private LazyListScope helpers
 * each add rows for one kind of control and report input to the callback they are given. Nothing
 * is stored here, so every control shows only what the caller passes in. A control changes only
 * when the caller passes a new value back.
 */
package luci.sixsixsix.powerampache2.presentation.screens.settings

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import luci.sixsixsix.powerampache2.R
import luci.sixsixsix.powerampache2.domain.models.PowerAmpTheme
import luci.sixsixsix.powerampache2.domain.models.ServerInfo
import luci.sixsixsix.powerampache2.domain.models.StreamingQuality
import luci.sixsixsix.powerampache2.domain.models.User

/** The settings as given, with a callback for each change. */
@Composable
fun SettingsScreenContent(
    userState: User?,
    serverInfo: ServerInfo?,
    versionInfo: String,
    remoteLoggingEnabled: Boolean,
    hideDonationButtons: Boolean,
    isNormalizeVolumeEnabled: Boolean,
    isMonoAudioEnabled: Boolean,
    isSmartDownloadsEnabled: Boolean,
    isAutoCheckUpdatesEnabled: Boolean,
    isOfflineModeEnabled: Boolean,
    isDownloadSdCard: Boolean,
    powerAmpTheme: PowerAmpTheme,
    streamingQuality: StreamingQuality,
    backBuffer: Int,
    minBuffer: Int,
    maxBuffer: Int,
    bufferForPlayback: Int,
    bufferForPlaybackAfterRebuffer: Int,
    isUseOkHttpPlayer: Boolean,
    onThemeChange: OnThemeChange,
    onStreamingQualityChange: OnStreamingQualityChange,
    onRemoteLoggingChange: OnRemoteLoggingChange,
    onHideDonationButtonsChange: OnHideDonationButtonsChange,
    onNormalizeVolumeChange: OnNormalizeVolumeChange,
    onMonoAudioChange: OnMonoAudioChange,
    onSmartDownloadsChange: OnSmartDownloadsChange,
    onAutoCheckUpdatesChange: OnAutoCheckUpdatesChange,
    onOfflineModeChange: OnOfflineModeChange,
    onDownloadSdCardChange: OnDownloadSdCardChange,
    onBackBufferChange: OnBackBufferChange,
    onMinBufferChange: OnMinBufferChange,
    onMaxBufferChange: OnMaxBufferChange,
    onBufferForPlaybackChange: OnBufferForPlaybackChange,
    onBufferForPlaybackAfterRebufferChange: OnBufferForPlaybackAfterRebufferChange,
    onUseOkHttpPlayerChange: OnUseOkHttpPlayerChange,
    onResetPlayerDefaults: OnResetPlayerDefaults,
    onKillApp: OnKillApp,
    onDeleteDownloads: OnDeleteDownloads,
    onOpenDebugLogs: OnOpenDebugLogs,
    onOpenEqualizer: OnOpenEqualizer,
    onCheckUpdatesNow: OnCheckUpdatesNow,
) {
    LazyColumn(modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.settings_padding_horizontal))) {
        // One list item holds both info blocks; each is left out while its value is null.
        item {
            userState?.let {
                Text("${stringResource(R.string.settings_userInfo_username)}: ${it.username}")
                Text("${stringResource(R.string.settings_userInfo_email)}: ${it.email}")
                // A missing full name or server field shows as the label with nothing after the
                // colon.
                Text("${stringResource(R.string.settings_userInfo_fullName)}: ${it.fullName ?: ""}")
            }
            serverInfo?.let {
                Text("${stringResource(R.string.settings_serverInfo_version)}: ${it.version ?: ""}")
                Text("${stringResource(R.string.settings_serverInfo_compatible)}: ${it.compatible ?: ""}")
            }
        }
        // Every entry of the enum is listed, and the one equal to the current value is marked.
        choices(R.string.settings_theme_title, PowerAmpTheme.entries, powerAmpTheme, { stringResource(it.title) }) {
            onThemeChange(it)
        }
        // Quality rows combine each option's title and subtitle as title followed by the subtitle
        // in parentheses.
        choices(R.string.settings_quality_title, StreamingQuality.entries, streamingQuality, {
            "${stringResource(it.title)} (${stringResource(it.subtitle)})"
        }) { onStreamingQualityChange(it) }
        // Each switch calls its callback with the flipped value; the switch shows that value only
        // after the caller's state changes.
        switch(R.string.settings_offlineMode_title, isOfflineModeEnabled) { onOfflineModeChange(it) }
        switch(R.string.settings_downloadsSdCard_title, isDownloadSdCard) { onDownloadSdCardChange(it) }
        switch(R.string.settings_normalizeVolume_title, isNormalizeVolumeEnabled) { onNormalizeVolumeChange(it) }
        switch(R.string.settings_monoAudio_title, isMonoAudioEnabled) { onMonoAudioChange(it) }
        switch(R.string.settings_smartDownloads_title, isSmartDownloadsEnabled) { onSmartDownloadsChange(it) }
        switch(R.string.settings_autoCheckUpdates_title, isAutoCheckUpdatesEnabled) { onAutoCheckUpdatesChange(it) }
        switch(R.string.settings_hideDonationButtonsMenu_title, hideDonationButtons) { onHideDonationButtonsChange(it) }
        switch(R.string.settings_enableDebugLogging_title, remoteLoggingEnabled) { onRemoteLoggingChange(it) }
        switch(R.string.settings_player_useOkHttp_title, isUseOkHttpPlayer) { onUseOkHttpPlayerChange(it) }
        // Buffer fields pass a new number to the callback only when the whole text parses as an
        // Int.
        number(R.string.settings_backBuffer_title, backBuffer) { onBackBufferChange(it) }
        number(R.string.settings_minBuffer_title, minBuffer) { onMinBufferChange(it) }
        number(R.string.settings_maxBuffer_title, maxBuffer) { onMaxBufferChange(it) }
        number(R.string.settings_bufferForPlayback_title, bufferForPlayback) { onBufferForPlaybackChange(it) }
        number(R.string.settings_bufferForPlaybackAfterRebuffer_title, bufferForPlaybackAfterRebuffer) {
            onBufferForPlaybackAfterRebufferChange(it)
        }
        // Buttons carry no state and just run their callback on tap.
        button(R.string.settings_player_button_resetDefaults) { onResetPlayerDefaults() }
        button(R.string.settings_player_button_killApp) { onKillApp() }
        button(R.string.settings_deleteDownloads_title) { onDeleteDownloads() }
        button(R.string.settings_debugLogs_title) { onOpenDebugLogs() }
        button(R.string.settings_equalizer) { onOpenEqualizer() }
        button(R.string.settings_checkUpdatesNow_title) { onCheckUpdatesNow() }
        item { Text("${stringResource(R.string.about_appVersion_title)} $versionInfo") }
    }
}

/**
 * Adds a title item and one row per option. The whole row is selectable, so tapping anywhere on it
 * calls onSelect with that option, including the one already selected.
 */
private fun <T> LazyListScope.choices(
    @StringRes title: Int, options: List<T>, selected: T, label: @Composable (T) -> String, onSelect: (T) -> Unit
) {
    item { Text(stringResource(title), style = MaterialTheme.typography.titleMedium) }
    items(options) { option ->
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth().selectable(option == selected) { onSelect(option) }
        ) {
            // onClick is null, so the radio button only displays the selection; the row's
            // selectable modifier handles the tap and its accessibility.
            RadioButton(selected = option == selected, onClick = null)
            Text(label(option))
        }
    }
}

/**
 * The row carries the toggleable modifier, so a tap anywhere on it calls onChange with the
 * opposite of checked.
 */
private fun LazyListScope.switch(@StringRes title: Int, checked: Boolean, onChange: (Boolean) -> Unit) = item {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth().toggleable(checked, onValueChange = onChange)
    ) {
        // Weight 1 lets the title take the remaining width and pushes the switch to the end.
        Text(stringResource(title), modifier = Modifier.weight(1f))
        // The switch has no handler of its own; the row handles the toggle, so one tap is not
        // counted twice.
        Switch(checked = checked, onCheckedChange = null)
    }
}

/**
 * The field's text is always value.toString(), never the raw typed text. Typing 1500 over 150
 * calls onChange(1500), and the field shows 1500 once the caller passes it back. A letter, a lone
 * minus sign or an emptied field fails toIntOrNull, so no callback runs and the field keeps
 * showing the old number. Leading zeros vanish: 0150 comes back as 150.
 */
private fun LazyListScope.number(@StringRes title: Int, value: Int, onChange: (Int) -> Unit) = item {
    OutlinedTextField(
        value = value.toString(),
        onValueChange = { text -> text.toIntOrNull()?.let(onChange) },
        label = { Text(stringResource(title)) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true,
        modifier = Modifier.fillMaxWidth()
    )
}

private fun LazyListScope.button(@StringRes title: Int, onClick: () -> Unit) =
    item { TextButton(onClick = onClick) { Text(stringResource(title)) } }
