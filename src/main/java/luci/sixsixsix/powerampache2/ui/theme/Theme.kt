/*
 * Picks the Material colour scheme for the app's chosen theme and wraps content in it, plus one
 * extra colour taken from a scheme. AppTheme settles dark or light first, then prefers the
 * wallpaper-based dynamic scheme when the theme asks for it and the system can give it.
 */
package luci.sixsixsix.powerampache2.ui.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import luci.sixsixsix.powerampache2.domain.models.PowerAmpTheme

/** The app's colours for [theme]: light, dark or the system's, Material You where the system has it. */
@Composable
fun AppTheme(
    theme: PowerAmpTheme = PowerAmpTheme.SYSTEM,
    content: @Composable () -> Unit
) {
    // A null isDark means follow the system setting; a non-null value overrides it.
    val isDark = theme.isDark ?: isSystemInDarkTheme()
    val context = LocalContext.current
    val colorScheme = when {
        // Dynamic schemes need Android 12 (API 31, S); on older systems a Material You theme falls
        // through to the plain dark or light scheme below.
        theme.isMaterialYou && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
            if (isDark) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        isDark -> darkColorScheme()
        else -> lightColorScheme()
    }
    MaterialTheme(colorScheme = colorScheme, content = content)
}

/** Colours the app uses beside Material's scheme. */
data class AdditionalColours(val queueHandle: Color)

fun getAdditionalColours(colorScheme: ColorScheme) =
    AdditionalColours(queueHandle = colorScheme.surfaceContainerHigh)
