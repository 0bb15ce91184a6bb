/*
 * Holds the navigation drawer's donate button, logout icon and donate preview as composable
 * lambdas stored on one object, so each lambda is created once and the same instance is passed
 * wherever the drawer uses it.
 */
package luci.sixsixsix.powerampache2.presentation.screens.main.screens.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Logout
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import luci.sixsixsix.powerampache2.presentation.common.donate_btn.DonateButton
import luci.sixsixsix.powerampache2.presentation.common.donate_btn.DonateButtonPreview

internal object ComposableSingletonsDrawerKt {
  /**
   * Pads 16dp on the left and right only, with no vertical padding.
   */
  val donateButton: @Composable () -> Unit = {
    DonateButton(
        modifier = Modifier.padding(
            horizontal = 16.dp,
        ),
        isFullWidth = true,
    )
  }

  /**
   * Screen readers announce the content description for this icon.
   */
  val logoutIcon: @Composable () -> Unit = {
    Icon(
        Icons.AutoMirrored.Outlined.Logout,
        contentDescription = "logout current user",
        )
  }

  val donateButtonPreview: @Composable () -> Unit = {
    DonateButtonPreview()
  }
}
