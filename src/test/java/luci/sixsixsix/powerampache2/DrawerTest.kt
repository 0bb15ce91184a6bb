/*
 * Checks drawer actions end to end against the test server and Robolectric's shadows of system
 * services. Logout must end the server session and leave no ping alarm scheduled; donating starts
 * a view intent and can be hidden from settings; firing the ping alarm sends the stored token and
 * refreshes the server info in settings; a session saved outside the UI triggers a ping at launch;
 * About shows the version and about texts.
 */
package luci.sixsixsix.powerampache2

import android.app.AlarmManager
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import luci.sixsixsix.powerampache2.data.MusicRepositoryImpl
import luci.sixsixsix.powerampache2.domain.mappers.DateMapper
import luci.sixsixsix.powerampache2.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class DrawerTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun logoutEndsTheSessionAtTheServerStopsThePingAndShowsTheLoginScreen() {
        // The token is kept so the test can ask the server afterwards whether that same session is
        // still valid.
        val token = TestStub.saveSession().auth
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.openFromDrawer("Logout")
            rule.waitForText("Login")
            assertFalse(TestStub.server.isSessionValid(token))
            // A null next alarm means nothing is left pending with AlarmManager after logout.
            assertNull(shadowOf(TestStub.app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm())
        }
    }

    @Test
    fun donateOpensItsPageAndHidesWhenChosen() {
        TestStub.saveSession()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            rule.openFromDrawer("Donate")
            rule.onNodeWithText("PayPal").performClick()
            val intent = shadowOf(TestStub.app).nextStartedActivity
            // Comparing one pair checks action and URI in a single assertion whose failure message
            // shows both.
            assertEquals(Intent.ACTION_VIEW to "https://example.org/donate/paypal", intent.action to intent.dataString)

            rule.onNodeWithText("Settings").performClick()
            rule.clickSetting("Hide donation buttons")
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            rule.waitForText("Songs")
            // Reopening the drawer and waiting for Logout makes sure the drawer is showing before
            // Donate's absence is asserted; with the drawer closed that check would pass whatever
            // the setting.
            rule.onNodeWithContentDescription("Menu").performClick()
            rule.waitForText("Logout")
            rule.onNodeWithText("Donate").assertDoesNotExist()
        }
    }

    @Test
    fun pingAlarmIsSetAtLoginAndFiringItPingsWithTheSessionAndRefreshesServerInfo() {
        val token = TestStub.saveSession().auth
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.openFromDrawer("Settings")
            rule.waitForText("Server version: 6.6.1")
            val alarm = shadowOf(TestStub.app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()
            // Sending the scheduled PendingIntent directly fires the alarm without advancing the
            // clock.
            alarm!!.operation!!.send()
            // Requests are recorded as strings that start with the action name and carry the
            // query, so this matches a ping holding the very token saveSession returned.
            awaitMainLooper { TestStub.server.requests().any { it.startsWith("ping ") && "auth=$token" in it } }
            rule.waitForText("Server compatible with: 350001")
        }
    }

    @Test
    fun startWithASavedSessionPingsAtOnceAndShowsTheServerInfo() {
        // a session saved by an earlier run of the app, whose server info was in that run's memory
        val graph = TestStub.app.graph
        // A fresh MusicRepositoryImpl built from the graph's API and database does the handshake
        // outside the activity, so settings can show the server info only if the launch pings.
        val token = runBlocking {
            MusicRepositoryImpl(graph.apiProvider.get(), graph.musicDatabaseProvider.get(), DateMapper())
                .authorize(TestStub.server.url(), "demo", "demopass").auth
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.openFromDrawer("Settings")
            rule.waitForText("Server version: 6.6.1")
            rule.waitForText("Server compatible with: 350001")
            assertTrue(TestStub.server.requests().any { it.startsWith("ping ") && "auth=$token" in it })
        }
    }

    @Test
    fun aboutShowsTheAppVersionAndTheAboutTexts() {
        TestStub.saveSession()
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.openFromDrawer("About")
            rule.waitForText("Version 1.0.0")
            listOf("A music player for Ampache servers", "License: GPL-3.0").forEach { rule.onNodeWithText(it).assertExists() }
        }
    }
}
