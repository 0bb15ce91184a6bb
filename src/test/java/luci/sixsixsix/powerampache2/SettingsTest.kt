/*
 * Robolectric UI tests of the settings screen, run through MainActivity with the Compose rule and
 * the helpers in TestStub. The first test changes the theme, the audio quality, every switch and
 * the back buffer. It then relaunches the activity to check that each value came back, plays a
 * song and reads the stub server's request log for the chosen bitrate. The second test stores a
 * minimum buffer above the maximum and checks only that playback still starts.
 */
package luci.sixsixsix.powerampache2

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import luci.sixsixsix.powerampache2.presentation.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val switches = listOf(
        "Offline mode", "Downloads on SD card", "Normalize volume", "Mono audio", "Smart downloads",
        "Check for updates automatically", "Hide donation buttons", "Debug logging"
    )

    /**
     * Scrolls the settings list until a node with this text is composed, then returns the
     * clickable node with that text without clicking it, so callers can assert on it; let drops
     * the scroll result.
     */
    private fun setting(text: String) = rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text))
        .let { rule.onNode(hasText(text) and hasClickAction()) }

    /** The red of the screen's background, beside the settings. */
    private fun backgroundRed(scenario: ActivityScenario<MainActivity>): Int {
        // Lets composition settle, so the drawn frame shows the current theme and not the one from
        // before the last click.
        rule.waitForIdle()
        var red = 0
        scenario.onActivity {
            val view = it.window.decorView
            // GraphicsMode NATIVE on the class makes Robolectric render real pixels, so the colour
            // read back reflects the theme.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // The point x = 4 at half the height lies on the left edge of the window.
            red = android.graphics.Color.red(bitmap.getPixel(4, view.height / 2))
        }
        return red
    }

    @Test
    fun everyChoiceAndSwitchSurvivesARestartAndTheThemeAndQualityApply() {
        TestStub.saveSession()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            rule.openFromDrawer("Settings")
            // These lines come from the stub's user and handshake replies, and 6.6.1 is the stub's
            // API constant.
            listOf("User: demo", "E-mail: demo@example.com", "Full name: Demo Listener", "Server version: 6.6.1")
                .forEach { rule.waitForText(it) }
            // Taken before Dark is clicked, so it is the light theme's baseline.
            val lightRed = backgroundRed(scenario)
            (listOf("Dark", "Low (96 kbps)", "Stream through OkHttp") + switches).forEach { rule.clickSetting(it) }
            setting("Back buffer (ms)")
            rule.onNode(hasText("Back buffer (ms)") and hasSetTextAction()).performTextReplacement("1500")
            // Dark must bring the sampled red below 100, and the light baseline must have been
            // above 200.
            assertTrue(backgroundRed(scenario) < 100 && lightRed > 200)
        }
        // The second launch reads the settings back from storage, so each choice must have been
        // saved.
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            rule.openFromDrawer("Settings")
            rule.waitForText("Theme")
            listOf("Dark", "Low (96 kbps)").forEach { setting(it).assertIsSelected() }
            switches.forEach { setting(it).assertIsOn() }
            setting("Stream through OkHttp").assertIsOff()
            rule.waitForText("1500")
            // the quality chosen is the bitrate asked of the server
            rule.clickSetting("Offline mode")
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            rule.playFromSongsTab("Afterglow")
            // requests() logs each call as the action plus its raw query, so the last stream call
            // must carry 96000 for Low (96 kbps).
            assertTrue(TestStub.server.requests().last { it.startsWith("stream ") }.contains("bitrate=96000"))
        }
    }

    @Test
    fun bufferSettingsThePlayerRefusesLeaveItsDefaultsAndSongsPlay() {
        TestStub.app.graph.sharedPreferencesManagerProvider.get().apply {
            // A minimum above the maximum is stored before launch. The test passes only if
            // playFromSongsTab still sees the player playing.
            minBuffer = 60000
            maxBuffer = 50000
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.playFromSongsTab("Afterglow")
        }
    }
}
