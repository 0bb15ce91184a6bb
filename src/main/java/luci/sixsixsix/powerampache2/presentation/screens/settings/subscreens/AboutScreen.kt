/*
 * Shows a fixed about page: the app name as a headline, the version string from SettingsViewModel,
 * and a column of about texts from string resources, spaced 8 dp apart.
 */
package luci.sixsixsix.powerampache2.presentation.screens.settings.subscreens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import luci.sixsixsix.powerampache2.R
import luci.sixsixsix.powerampache2.common.fontDimensionResource
import luci.sixsixsix.powerampache2.presentation.screens.settings.SettingsViewModel

/** The app's version and its about texts. */
@Composable
fun AboutScreen(
    destinationsNavigator: DestinationsNavigator,
    settingsViewModel: SettingsViewModel,
) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.app_name), style = MaterialTheme.typography.headlineMedium)
        // The same version string the settings list shows at its end.
        Text("${stringResource(R.string.about_appVersion_title)} ${settingsViewModel.versionInfo}")
        // The texts appear in this list's order, each at the font size read from the about item
        // dimension resource.
        listOf(
            R.string.about_flavour, R.string.about_sourceCode_title, R.string.about_license_title,
            R.string.about_contact_title, R.string.about_considerDonating
        ).forEach { Text(stringResource(it), fontSize = fontDimensionResource(R.dimen.about_item_fontSize)) }
    }
}
