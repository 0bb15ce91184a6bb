/*
 * Exercises the login screen against the test server. A correct login reaches the main tabs and
 * sends a handshake with the user name, a wrong password shows the server's error text, empty
 * fields each show their error, the eye icon toggles the password, sign-up registers a user who
 * can then log in, and sign-up rejects a mismatched repeat password without calling the server.
 * RestartTest checks that a session saved before launch skips the login screen.
 */
package luci.sixsixsix.powerampache2

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import luci.sixsixsix.powerampache2.presentation.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class LoginTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun loginOpensMainContent() {
        rule.login()
        rule.waitForText("Playlists")
        rule.onNodeWithText("Songs").assertExists()
        assertTrue(TestStub.server.requests().any { it.startsWith("handshake ") && "user=demo" in it })
    }

    @Test
    fun wrongPasswordShowsServerError() {
        rule.login(password = "wrong")
        rule.waitForText("Received Invalid Handshake - Incorrect username or password")
        rule.onNodeWithText("Login").assertExists()
    }

    @Test
    fun emptyFieldsShowTheirErrorsAndEyeTogglesPassword() {
        rule.waitForText("Login")
        rule.onNodeWithText("Login").performClick()
        // Each empty required field of the login form shows the text once; three are expected.
        rule.onAllNodesWithText("This field is required").assertCountEquals(3)
        rule.onNodeWithContentDescription("Show password").performClick()
        rule.onNodeWithContentDescription("Hide password").assertExists()
    }

    @Test
    fun signUpRegistersUserWhoCanLogIn() {
        rule.typeInto("Username", "newlistener")
        // Sign up switches the form to registration; the username typed before carries over, which
        // is why it is not typed again.
        rule.onNodeWithText("Sign up").performClick()
        rule.typeInto("Server URL", TestStub.server.url())
        rule.typeInto("Password", "secret")
        rule.typeInto("Repeat password", "secret")
        rule.typeInto("E-mail", "new@example.com")
        // In sign-up mode two nodes read Sign up: the second submits, the first switches back to
        // the login form as used below.
        rule.onAllNodesWithText("Sign up")[1].performClick()
        rule.waitForText("Registration successful, you can now log in")
        rule.onAllNodesWithText("Sign up")[0].performClick()
        // Only the server URL is typed again; the login relies on the username and password still
        // holding what was entered for sign-up.
        rule.typeInto("Server URL", TestStub.server.url())
        rule.onNodeWithText("Login").performClick()
        rule.waitForText("Playlists")
    }

    @Test
    fun signUpChecksRepeatPasswordAndEmail() {
        rule.typeInto("Username", "another")
        rule.onNodeWithText("Sign up").performClick()
        rule.typeInto("Server URL", TestStub.server.url())
        rule.typeInto("Password", "secret")
        rule.typeInto("Repeat password", "different")
        rule.onAllNodesWithText("Sign up")[1].performClick()
        rule.onNodeWithText("Passwords do not match").assertExists()
        // Only the e-mail is left empty, so exactly one required-field error shows beside the
        // mismatch.
        rule.onAllNodesWithText("This field is required").assertCountEquals(1)
        // No register request naming the user may reach the server, so both checks must run before
        // any network call.
        assertTrue(TestStub.server.requests().none { it.startsWith("register ") && "another" in it })
    }
}

@RunWith(AndroidJUnit4::class)
class RestartTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun savedSessionOpensMainContent() {
        TestStub.saveSession()
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitForText("Playlists")
            rule.onAllNodesWithText("Login").assertCountEquals(0)
        }
    }
}
