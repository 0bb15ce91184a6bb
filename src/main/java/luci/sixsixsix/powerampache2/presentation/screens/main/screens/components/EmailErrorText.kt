/*
 * Shows the email validation message full width in the theme's error colour, and shows nothing
 * while that message is blank.
 */
package luci.sixsixsix.powerampache2.presentation.screens.main.screens.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

@Composable
fun EmailErrorText(emailErrorMessage: MutableState<String>) {
    // The state's value is read here, so this recomposes when the caller changes the message; a
    // message of only whitespace also counts as blank.
    if (emailErrorMessage.value.isNotBlank())
        Text(
            emailErrorMessage.value,
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.error
        )
}
