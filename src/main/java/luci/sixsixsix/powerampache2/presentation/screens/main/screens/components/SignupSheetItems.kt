/*
 * Adds the sign-up form's fields to a lazy list the caller owns, one item per field, each with its
 * error text below it. The caller holds all the state in MutableState holders and passes them in.
 * Each field reads its holder when its item composes, and most fields write back on change. The
 * error messages are only read here, so setting them is up to the caller. Both password items
 * share PasswordField, which masks input unless its visibility flag is true.
 */
package luci.sixsixsix.powerampache2.presentation.screens.main.screens.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import luci.sixsixsix.powerampache2.R

/**
 * The fields of the sign-up sheet: server, the user name typed in the login form, password,
 * repeated password and e-mail, each with its error text.
 */
fun signupSheetItems(
    isSignupSheetExpanded: Boolean,
    instanceInput: MutableState<String>,
    instanceErrorMessage: MutableState<String>,
    username: String,
    usernameErrorMessage: MutableState<String>,
    password: MutableState<String>,
    passwordVisible: MutableState<Boolean>,
    passwordErrorMessage: MutableState<String>,
    repeatPassword: MutableState<String>,
    repeatPasswordVisible: MutableState<Boolean>,
    repeatPasswordErrorMessage: MutableState<String>,
    email: MutableState<String>,
    emailErrorMessage: MutableState<String>,
    toDevInstance: (String) -> Unit,
    mainContentHeight: MutableState<Dp>,
    scope: LazyListScope,
) = with(scope) {
    // Not a composable itself: it runs inside the caller's LazyListScope builder and adds nothing
    // at all while the sheet is collapsed.
    if (!isSignupSheetExpanded) return@with
    item {
        // The server field does not write instanceInput itself: every keystroke goes to
        // toDevInstance, and the shown text changes only if that callback updates instanceInput.
        OutlinedTextField(
            value = instanceInput.value, onValueChange = toDevInstance,
            label = { Text(stringResource(R.string.loginScreen_server_url)) },
            singleLine = true, modifier = Modifier.fillMaxWidth()
        )
        UrlErrorText(instanceErrorMessage)
    }
    item {
        // Read-only with an empty change handler, so the user name from the login form is shown
        // but cannot be edited here.
        OutlinedTextField(
            value = username, onValueChange = {}, readOnly = true,
            label = { Text(stringResource(R.string.loginScreen_username)) },
            singleLine = true, modifier = Modifier.fillMaxWidth()
        )
        UsernameErrorText(usernameErrorMessage)
    }
    item {
        PasswordField(R.string.loginScreen_password, password, passwordVisible)
        PasswordErrorText(passwordErrorMessage)
    }
    item {
        PasswordField(R.string.loginScreen_password_repeat, repeatPassword, repeatPasswordVisible)
        RepeatPasswordErrorText(repeatPasswordErrorMessage)
    }
    item {
        OutlinedTextField(
            value = email.value, onValueChange = { email.value = it.trim() },
            label = { Text(stringResource(R.string.loginScreen_signUp_email)) },
            singleLine = true, modifier = Modifier.fillMaxWidth()
        )
        EmailErrorText(emailErrorMessage)
        // Adds blank space as tall as mainContentHeight after the last field, and the space
        // follows that holder's value when it changes.
        Spacer(modifier = Modifier.height(mainContentHeight.value))
    }
}

/** A password field whose eye shows or hides what is typed. */
@Composable
fun PasswordField(@StringRes label: Int, password: MutableState<String>, passwordVisible: MutableState<Boolean>) =
    OutlinedTextField(
        value = password.value, onValueChange = { password.value = it },
        label = { Text(stringResource(label)) },
        visualTransformation = if (passwordVisible.value) VisualTransformation.None
            else PasswordVisualTransformation(),
        trailingIcon = { PasswordVisibilityToggle(passwordVisible) },
        singleLine = true, modifier = Modifier.fillMaxWidth()
    )
