/*
 * Draws the given vector icon and passes the description on for accessibility services.
 */
package luci.sixsixsix.powerampache2.presentation.screens.main.screens.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
internal fun PasswordVisibilityToggleIcon(image: ImageVector, description: String) {
    // The description is never null, so screen readers always get a label.
    Icon(imageVector = image, contentDescription = description)
}
