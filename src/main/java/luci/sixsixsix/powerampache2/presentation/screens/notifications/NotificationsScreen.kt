/*
 * Shows the notifications held by NotificationsViewModel as a plain list under a fixed title, and
 * redraws whenever that state changes.
 */
package luci.sixsixsix.powerampache2.presentation.screens.notifications

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import luci.sixsixsix.powerampache2.presentation.common.appViewModel

/** The app's messages, newest first. */
@Composable
fun NotificationsScreen(
    destinationsNavigator: DestinationsNavigator,
    notificationsViewModel: NotificationsViewModel = appViewModel(),
) {
    val notifications by notificationsViewModel.notifications.collectAsState()
    Column {
        TopAppBar(title = { Text(NOTIFICATIONS) })
        LazyColumn {
            // reversed() builds a flipped copy on every recomposition, so the last stored message
            // shows first; items have no key and are tracked by position.
            items(notifications.reversed()) { ListItem(headlineContent = { Text(it) }) }
        }
    }
}

private const val NOTIFICATIONS = "Notifications"
