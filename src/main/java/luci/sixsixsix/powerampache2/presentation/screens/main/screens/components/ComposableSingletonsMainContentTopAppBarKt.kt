/*
 * Provides the top app bar's menu, notifications, search and queue icons as shared composable
 * lambdas, each drawing one default Material icon with a description for accessibility services.
 */
package luci.sixsixsix.powerampache2.presentation.screens.main.screens.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.NotificationImportant
import androidx.compose.material.icons.filled.QueueMusic
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import luci.sixsixsix.powerampache2.R

internal object ComposableSingletonsMainContentTopAppBarKt {
  val menuIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Menu, contentDescription = "Menu")
  }

  val notificationsIcon: @Composable () -> Unit = {
    Icon(Icons.Default.NotificationImportant, contentDescription = "Notifications")
  }

  val searchIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Search, contentDescription = "Search")
  }

  /**
   * Unlike the other three icons, this description comes from a string resource, so only the queue
   * label is localized and the others stay fixed English text.
   */
  val queueIcon: @Composable () -> Unit = {
    Icon(Icons.Default.QueueMusic, contentDescription = stringResource(R.string.queue))
  }
}
