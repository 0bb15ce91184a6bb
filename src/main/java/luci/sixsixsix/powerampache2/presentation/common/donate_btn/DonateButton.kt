/*
 * Draws a donate button that opens a dropdown of donation choices. Choosing one closes the menu
 * and passes that choice's url string to the view model, which opens it. The button's look is
 * shared with a preview that has no menu.
 */
package luci.sixsixsix.powerampache2.presentation.common.donate_btn

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import luci.sixsixsix.powerampache2.R
import luci.sixsixsix.powerampache2.presentation.common.DonateViewModel
import luci.sixsixsix.powerampache2.presentation.common.appViewModel

/** The donation options, each a page of the resources. */
private val donateOptions = listOf(
    R.string.paypal_btn_text to R.string.donate_url_paypal,
    R.string.bitcoin_btn_text to R.string.donate_url_bitcoin,
    R.string.bmac_btn_text to R.string.donate_url_bmac,
)

@Composable
fun DonateButton(
    modifier: Modifier = Modifier,
    isFullWidth: Boolean = false,
    donateViewModel: DonateViewModel = appViewModel(),
) {
    // The menu's open flag is kept across recompositions but not across configuration changes.
    var isExpanded by remember { mutableStateOf(false) }
    Box(modifier = modifier) {
        // Clicking only opens the menu; nothing is donated until an option is chosen.
        DonateButtonContent(isFullWidth) { isExpanded = true }
        DropdownMenu(expanded = isExpanded, onDismissRequest = { isExpanded = false }) {
            // Context is taken during composition because the click lambda is not composable and
            // can't call stringResource, so the url is resolved with getString at click time.
            val context = LocalContext.current
            donateOptions.forEach { (title, url) ->
                DropdownMenuItem(text = { Text(stringResource(title)) }, onClick = {
                    isExpanded = false
                    donateViewModel.donate(context.getString(url))
                })
            }
        }
    }
}

/** The button's look alone, without its options. */
@Composable
fun DonateButtonPreview() = DonateButtonContent(isFullWidth = false) {}

/**
 * Full width only when asked; otherwise the button wraps its text.
 */
@Composable
private fun DonateButtonContent(isFullWidth: Boolean, onClick: () -> Unit) = Button(
    onClick = onClick,
    modifier = if (isFullWidth) Modifier.fillMaxWidth() else Modifier
) { Text(stringResource(R.string.donate_btn_text)) }
