/*
 * Shows the repeat-password validation message full width in the theme's error colour, and shows
 * nothing while that message is blank.
 */
package luci.sixsixsix.powerampache2.presentation.screens.main.screens.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

@Composable
fun RepeatPasswordErrorText(repeatPasswordErrorMessage: MutableState<String>) {
    // Reading the state's value makes this recompose when the message changes; a message of only
    // whitespace is treated as blank and draws no row.
    if (repeatPasswordErrorMessage.value.isNotBlank()) {
        Text(
            repeatPasswordErrorMessage.value,
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.error
        )
    }
}
