/*
 * Packs the signup sheet's inputs, error messages, visibility flags and layout height into one
 * object that acts as a LazyListScope function. A lazy list calls it with its scope, and the call
 * forwards everything to signupSheetItems.
 */
package luci.sixsixsix.powerampache2.presentation.screens.main.screens.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

/**
 * Because this implements Function1, an instance can be passed wherever a (LazyListScope) -> Unit
 * is expected. isSignupSheetExpanded and username are plain values fixed at construction, so a new
 * instance is needed to reflect a change in them. The other inputs are MutableState holders, whose
 * contents can change while the instance is in use.
 */
class SignupSheetItemsLambda(
    private val isSignupSheetExpanded: Boolean,
    private val instanceInput: MutableState<String>,
    private val instanceErrorMessage: MutableState<String>,
    private val username: String,
    private val usernameErrorMessage: MutableState<String>,
    private val password: MutableState<String>,
    private val passwordVisible: MutableState<Boolean>,
    private val passwordErrorMessage: MutableState<String>,
    private val repeatPassword: MutableState<String>,
    private val repeatPasswordVisible: MutableState<Boolean>,
    private val repeatPasswordErrorMessage: MutableState<String>,
    private val email: MutableState<String>,
    private val emailErrorMessage: MutableState<String>,
    private val toDevInstance: (String) -> Unit,
    private val mainContentHeight: MutableState<Dp>,
) : Function1<LazyListScope, Unit> {
    /**
     * Each call forwards every stored value by name, together with the given scope, to
     * signupSheetItems. The MutableState fields are passed as the same state objects this instance
     * holds.
     */
    override fun invoke(scope: LazyListScope) {
        signupSheetItems(
            isSignupSheetExpanded = isSignupSheetExpanded,
            instanceInput = instanceInput,
            instanceErrorMessage = instanceErrorMessage,
            username = username,
            usernameErrorMessage = usernameErrorMessage,
            password = password,
            passwordVisible = passwordVisible,
            passwordErrorMessage = passwordErrorMessage,
            repeatPassword = repeatPassword,
            repeatPasswordVisible = repeatPasswordVisible,
            repeatPasswordErrorMessage = repeatPasswordErrorMessage,
            email = email,
            emailErrorMessage = emailErrorMessage,
            toDevInstance = toDevInstance,
            mainContentHeight = mainContentHeight,
            scope = scope,
        )
    }
}
