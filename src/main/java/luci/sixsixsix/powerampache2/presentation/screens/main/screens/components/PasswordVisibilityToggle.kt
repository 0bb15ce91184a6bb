/*
 * Icon button that flips a shared password-visibility flag when pressed, and shows an icon and
 * description that match the flag's current value.
 */
package luci.sixsixsix.powerampache2.presentation.screens.main.screens.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun PasswordVisibilityToggle(passwordVisible: MutableState<Boolean>) {
    // A true flag shows the open-eye icon and false shows the crossed-out one, so the icon follows
    // the current state.
    val image = if (passwordVisible.value) Icons.Filled.Visibility
    else Icons.Filled.VisibilityOff

    // Please provide localized description for accessibility services
    val description = if (passwordVisible.value) "Hide password" else "Show password"

    // The click writes the negated value into the shared state, and this makes every reader of
    // passwordVisible recompose, including this toggle.
    IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
        PasswordVisibilityToggleIcon(image, description)
    }
}
