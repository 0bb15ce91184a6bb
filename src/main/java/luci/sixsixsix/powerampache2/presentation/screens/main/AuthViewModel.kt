/*
 * Holds the UI's login state: it tries an automatic login, then mirrors the repository's session
 * flow into state. login and signUp go through one wrapper that marks the call as in progress,
 * clears old messages and turns a thrown exception into error text. logout cancels the scheduled
 * alarm, then logs out in the repository.
 */
package luci.sixsixsix.powerampache2.presentation.screens.main

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import luci.sixsixsix.powerampache2.R
import luci.sixsixsix.powerampache2.domain.MusicRepository
import luci.sixsixsix.powerampache2.domain.errors.ErrorHandler
import luci.sixsixsix.powerampache2.domain.models.Session
import luci.sixsixsix.powerampache2.domain.utils.AlarmScheduler

data class AuthState(
    val isLoading: Boolean = true,
    val isAuthenticating: Boolean = false,
    val session: Session? = null,
    val error: String = "",
    val signUpMessage: String = "",
)

class AuthViewModel(
    private val application: Application,
    private val repository: MusicRepository,
    private val errorHandler: ErrorHandler,
    private val alarmScheduler: AlarmScheduler,
) : AndroidViewModel(application) {
    var state by mutableStateOf(AuthState())
        private set

    init {
        viewModelScope.launch {
            // A failed auto login is dropped; the session flow alone decides what the UI shows.
            runCatching { repository.autoLogin() }
            repository.sessionLiveData.collect {
                // the keep-alive ping runs while logged in; a start with a saved session pings at once
                if (it != null && state.session == null) alarmScheduler.schedule()
                // isLoading is true only on the first emission, because the state update below
                // clears it; the ping runs in a child coroutine so the collector isn't held up,
                // and a ping failure is dropped.
                if (it != null && state.isLoading) launch { runCatching { repository.ping() } }
                state = state.copy(isLoading = false, session = it)
            }
        }
    }

    fun login(serverUrl: String, username: String, password: String) = launchAuthCall("login") {
        repository.authorize(serverUrl, username, password)
    }

    fun signUp(serverUrl: String, username: String, password: String, email: String) =
        launchAuthCall("signUp") {
            repository.register(serverUrl, username, password, email)
            state = state.copy(signUpMessage = application.getString(R.string.loginScreen_register_success))
        }

    fun logout() = viewModelScope.launch {
        alarmScheduler.cancel()
        repository.logout()
    }

    private fun launchAuthCall(label: String, call: suspend () -> Unit) = viewModelScope.launch {
        state = state.copy(isAuthenticating = true, error = "", signUpMessage = "")
        try {
            call()
        } catch (e: Exception) {
            // errorHandler returns the text that is stored as the error.
            state = state.copy(error = errorHandler(label, e))
        }
        // Reached after a success and after any caught exception, so the spinner stops either way.
        state = state.copy(isAuthenticating = false)
    }
}
