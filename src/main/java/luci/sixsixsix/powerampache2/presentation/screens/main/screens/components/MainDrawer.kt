/*
 * Draws the navigation drawer's sheet: the app name, one entry per MainDrawerItem, an optional
 * donate button and a logout entry. Entry taps reach the caller as MainDrawerItem values through
 * onItemClick, and logout has its own callback, so the caller decides what each one does.
 */
package luci.sixsixsix.powerampache2.presentation.screens.main.screens.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import luci.sixsixsix.powerampache2.R

/**
 * Declaration order is the order the entries appear in the drawer; title is the label's string
 * resource.
 */
enum class MainDrawerItem(@StringRes val title: Int) {
    Home(R.string.menu_drawer_home),
    Offline(R.string.menu_drawer_offline),
    Settings(R.string.menu_drawer_settings),
    About(R.string.menu_drawer_about),
}

/** The main content's drawer: its places, the donate button and the logout. */
@Composable
fun MainDrawer(
    hideDonationButtons: Boolean,
    onItemClick: (MainDrawerItem) -> Unit,
    onLogout: () -> Unit,
) {
    ModalDrawerSheet {
        Text(stringResource(R.string.app_name), style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(16.dp))
        // selected is always false, so no entry is highlighted, whatever screen is open.
        MainDrawerItem.entries.forEach { item ->
            NavigationDrawerItem(
                label = { Text(stringResource(item.title)) },
                selected = false,
                onClick = { onItemClick(item) }
            )
        }
        if (!hideDonationButtons) ComposableSingletonsDrawerKt.donateButton()
        // Logout is not a MainDrawerItem, so it never reaches onItemClick.
        NavigationDrawerItem(
            icon = ComposableSingletonsDrawerKt.logoutIcon,
            label = { Text(stringResource(R.string.menu_drawer_logout)) },
            selected = false,
            onClick = onLogout
        )
    }
}
