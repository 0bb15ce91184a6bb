/*
 * Holds a composable lambda that draws the fixed text Debug Logs on a single line in normal
 * weight.
 */
package luci.sixsixsix.powerampache2.presentation.screens.settings.subscreens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal val DebugLogsTitleComposable: @Composable () -> Unit =
    {
        Text(
            text = "Debug Logs",
            fontWeight = FontWeight.Normal,
            maxLines = 1,
        )
    }
