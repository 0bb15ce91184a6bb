/*
 * Shows the error handler's collected log lines from SettingsViewModel under a top bar, one text
 * row per line, in a lazy list.
 */
package luci.sixsixsix.powerampache2.presentation.screens.settings.subscreens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import luci.sixsixsix.powerampache2.presentation.screens.settings.SettingsViewModel

/** What the app logged while debug logging was on. */
@Composable
fun DebugLogsScreen(
    destinationsNavigator: DestinationsNavigator,
    settingsViewModel: SettingsViewModel,
) {
    // collectAsState redraws the list whenever the logs flow emits a new list, so lines added
    // while the screen is open appear without leaving it.
    val logs by settingsViewModel.debugLogs.collectAsState()
    Column {
        TopAppBar(title = DebugLogsTitleComposable)
        LazyColumn(modifier = Modifier.padding(horizontal = 16.dp)) {
            // Lines appear in the order of the logs list.
            items(logs) { Text(it, modifier = Modifier.padding(vertical = 4.dp)) }
        }
    }
}
