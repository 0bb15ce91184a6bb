/*
 * Draws the login form and, when toggled, a sign-up sheet below it, checking the required fields
 * in the UI before calling the auth view model. All field, error and visibility states are
 * remembered here and passed down, and the user name and password states are shared by both forms.
 * While the sheet is open, the login form's server url field, password field and login button are
 * hidden. Server errors, the sign-up success text and a progress spinner come from the view
 * model's state.
 */
package luci.sixsixsix.powerampache2.presentation.screens.main.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import luci.sixsixsix.powerampache2.R
import luci.sixsixsix.powerampache2.presentation.screens.main.AuthViewModel
import luci.sixsixsix.powerampache2.presentation.screens.main.screens.components.ComposableSingletonsLoginButtonKt
import luci.sixsixsix.powerampache2.presentation.screens.main.screens.components.PasswordErrorText
import luci.sixsixsix.powerampache2.presentation.screens.main.screens.components.PasswordField
import luci.sixsixsix.powerampache2.presentation.screens.main.screens.components.SignupSheetItemsLambda
import luci.sixsixsix.powerampache2.presentation.screens.main.screens.components.UrlErrorText
import luci.sixsixsix.powerampache2.presentation.screens.main.screens.components.UsernameErrorText

@Composable
fun LoginScreen(authViewModel: AuthViewModel) {
    val state = authViewModel.state
    // Read during composition so that checkRequired, which runs in click handlers, has the
    // localized text.
    val required = stringResource(R.string.loginScreen_signUp_requiredField)
    // These use plain remember: the fields survive recomposition but are cleared by a
    // configuration change.
    val url = remember { mutableStateOf("") }
    val username = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val passwordVisible = remember { mutableStateOf(false) }
    val urlError = remember { mutableStateOf("") }
    val usernameError = remember { mutableStateOf("") }
    val passwordError = remember { mutableStateOf("") }
    val isSignupSheetExpanded = remember { mutableStateOf(false) }
    val signupUrl = remember { mutableStateOf("") }
    val signupUrlError = remember { mutableStateOf("") }
    val repeatPassword = remember { mutableStateOf("") }
    val repeatPasswordVisible = remember { mutableStateOf(false) }
    val repeatPasswordError = remember { mutableStateOf("") }
    val email = remember { mutableStateOf("") }
    val emailError = remember { mutableStateOf("") }
    // Handed to the sign-up sheet items, starting at zero.
    val sheetHeight = remember { mutableStateOf(0.dp) }

    /** Sets each field's error text; true when none is empty. */
    fun checkRequired(vararg fields: Pair<MutableState<String>, MutableState<String>>) =
        fields.map { (field, error) ->
            error.value = if (field.value.isBlank()) required else ""
            // map, unlike all, visits every pair, so each blank field gets its error even after
            // one has failed; for example, a blank url with a filled username and password sets
            // only the url error and returns false.
            field.value.isNotBlank()
        }.all { it }

    // This column scrolls, and the sheet's LazyColumn inside it works only because its Surface
    // caps the height at 520 dp.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(dimensionResource(R.dimen.login_inputText_padding)),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(stringResource(R.string.app_name), style = MaterialTheme.typography.headlineMedium)
        // the sign-up sheet covers the login form but for the user name
        if (!isSignupSheetExpanded.value) {
            OutlinedTextField(
                value = url.value, onValueChange = { url.value = it.trim() },
                label = { Text(stringResource(R.string.loginScreen_server_url)) },
                singleLine = true, modifier = Modifier.fillMaxWidth()
            )
            UrlErrorText(urlError)
        }
        // Stays visible while the sheet is open, as the one user name both forms use.
        OutlinedTextField(
            value = username.value, onValueChange = { username.value = it.trim() },
            label = { Text(stringResource(R.string.loginScreen_username)) },
            singleLine = true, modifier = Modifier.fillMaxWidth()
        )
        UsernameErrorText(usernameError)
        if (!isSignupSheetExpanded.value) {
            // Hidden while the sheet is open, but the same state is handed to the sheet.
            PasswordField(R.string.loginScreen_password, password, passwordVisible)
            PasswordErrorText(passwordError)
        }
        // Text from the last failed auth call; it is cleared when the next call starts.
        if (state.error.isNotBlank())
            Text(state.error, color = MaterialTheme.colorScheme.error)
        if (state.signUpMessage.isNotBlank()) Text(state.signUpMessage)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Disabled while a call runs, so a second login can't start in the meantime.
            if (!isSignupSheetExpanded.value) Button(
                enabled = !state.isAuthenticating,
                onClick = {
                    if (checkRequired(url to urlError, username to usernameError, password to passwordError))
                        authViewModel.login(url.value, username.value, password.value)
                },
                content = { ComposableSingletonsLoginButtonKt.loginButtonContent() }
            )
            // Toggling the sheet keeps all field text and error text as they are.
            OutlinedButton(
                modifier = Modifier.padding(start = 8.dp),
                onClick = { isSignupSheetExpanded.value = !isSignupSheetExpanded.value }
            ) { Text(stringResource(R.string.loginScreen_signup)) }
            // A spinner shows beside the buttons while a login or sign-up call runs.
            if (state.isAuthenticating) CircularProgressIndicator(Modifier.padding(start = 8.dp))
        }
        if (isSignupSheetExpanded.value) {
            Surface(tonalElevation = 3.dp, modifier = Modifier.fillMaxWidth().heightIn(max = 520.dp)) {
                LazyColumn(modifier = Modifier.padding(8.dp)) {
                    // Builds the sheet's items into this LazyColumn's scope; the user name goes in
                    // as text only, since it is edited in the field above.
                    SignupSheetItemsLambda(
                        isSignupSheetExpanded = isSignupSheetExpanded.value,
                        instanceInput = signupUrl,
                        instanceErrorMessage = signupUrlError,
                        username = username.value,
                        usernameErrorMessage = usernameError,
                        password = password,
                        passwordVisible = passwordVisible,
                        passwordErrorMessage = passwordError,
                        repeatPassword = repeatPassword,
                        repeatPasswordVisible = repeatPasswordVisible,
                        repeatPasswordErrorMessage = repeatPasswordError,
                        email = email,
                        emailErrorMessage = emailError,
                        toDevInstance = { signupUrl.value = it.trim() },
                        mainContentHeight = sheetHeight,
                    ).invoke(this)
                    // The submit button is a separate item placed after the sheet's own items.
                    item {
                        // Checks four required fields, then compares the repeated password; signUp
                        // is called only when all four are filled and both passwords match. The
                        // mismatch error is set even when a field is blank, so an empty email and
                        // a differing repeat show both errors at once.
                        Button(
                            enabled = !state.isAuthenticating,
                            onClick = {
                                val filled = checkRequired(
                                    signupUrl to signupUrlError, username to usernameError,
                                    password to passwordError, email to emailError
                                )
                                repeatPasswordError.value =
                                    if (repeatPassword.value != password.value) PASSWORDS_DIFFER else ""
                                if (filled && repeatPasswordError.value.isBlank())
                                    authViewModel.signUp(signupUrl.value, username.value, password.value, email.value)
                            }
                        ) { Text(stringResource(R.string.loginScreen_signup)) }
                    }
                }
            }
        }
    }
}

/**
 * Shown under the repeated password; it is a fixed string, not a resource.
 */
private const val PASSWORDS_DIFFER = "Passwords do not match"
