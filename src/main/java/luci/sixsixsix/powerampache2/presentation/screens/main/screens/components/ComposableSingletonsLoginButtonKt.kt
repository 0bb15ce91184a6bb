/*
 * Keeps the login button's inner content as one shared composable lambda that draws a login icon
 * followed by the localized login label.
 */
package luci.sixsixsix.powerampache2.presentation.screens.main.screens.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Login
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import luci.sixsixsix.powerampache2.R
import luci.sixsixsix.powerampache2.common.fontDimensionResource

internal object ComposableSingletonsLoginButtonKt {
  /**
   * Icon and Text are emitted one after the other, so whether they sit side by side or stacked
   * depends on the layout scope of the button that invokes this lambda.
   */
  val loginButtonContent: @Composable () -> Unit = {
    Icon(Icons.Default.Login, contentDescription = "Login")
    Text(text = stringResource(R.string.loginScreen_login),
        modifier = Modifier.padding(horizontal = 9.dp, vertical = 9.dp),
        fontSize = fontDimensionResource(R.dimen.button_login_text_size),
        textAlign = TextAlign.Center,
    )
  }
}
