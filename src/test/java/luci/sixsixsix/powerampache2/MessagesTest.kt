/*
 * Checks that a failed server request is reported in two places: the notifications screen, and,
 * with debug logging on, the debug logs with the view model's name before the message. Logging is
 * switched on first and confirmed in the stored settings, then the server URL is pointed at a
 * closed port and opening the Songs tab sends a request that fails.
 */
package luci.sixsixsix.powerampache2

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import luci.sixsixsix.powerampache2.presentation.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.net.ServerSocket

@RunWith(AndroidJUnit4::class)
class MessagesTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun failedRequestIsOnTheNotificationsAndWithDebugLoggingOnTheDebugLogs() {
        TestStub.saveSession()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            rule.openFromDrawer("Settings")
            rule.clickSetting("Debug logging")
            val settings = TestStub.app.graph.settingsRepositoryProvider.get().settingsLiveData
            // Waits until the stored settings emit with remote logging on, so the failing request
            // below cannot race the toggle and go unlogged.
            awaitMainLooper { runBlocking { settings.first().enableRemoteLogging } }
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

            TestStub.pointServerTo("http://127.0.0.1:${ServerSocket(0).use { it.localPort }}")
            rule.clickTab("Songs")
            rule.onNodeWithContentDescription("Notifications").performClick()
            rule.waitForText("Cannot reach the server")
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

            rule.openFromDrawer("Settings")
            rule.clickSetting("Debug logs")
            // A substring match, since the log line carries more than this text.
            rule.waitForText("MainViewModel: Cannot reach the server", substring = true)
        }
    }
}
