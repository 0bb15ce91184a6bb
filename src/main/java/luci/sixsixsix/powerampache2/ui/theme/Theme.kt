package luci.sixsixsix.powerampache2.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme(),
        content = content
    )
}

/** Colours the app uses beside Material's scheme. */
data class AdditionalColours(val queueHandle: Color)

fun getAdditionalColours(colorScheme: ColorScheme) =
    AdditionalColours(queueHandle = colorScheme.surfaceContainerHigh)
