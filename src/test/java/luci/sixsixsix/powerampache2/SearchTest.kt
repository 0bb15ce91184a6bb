/*
 * Checks the search screen: a query matching nothing shows its empty message, a partial query
 * lists playlists, albums, artists and songs together and plays a tapped song, and the tabs still
 * work after leaving an open search for notifications and coming back. A tab tapped while a search
 * is open must replace the results with that tab's content.
 */
package luci.sixsixsix.powerampache2

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import luci.sixsixsix.powerampache2.presentation.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SearchTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun queryListsEveryKindOfMatchSaysWhenNothingMatchesAndPlaysASong() {
        TestStub.saveSession()
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitForText("Songs")
            rule.onNodeWithContentDescription("Search").performClick()
            // onNode fails unless exactly one node matches, so this relies on the search field
            // being the only editable node on screen.
            rule.onNode(hasSetTextAction()).performTextInput("zzz")
            rule.waitForText("No results")

            // The field is cleared first because text input adds to whatever it already holds.
            rule.onNode(hasSetTextAction()).performTextClearance()
            rule.onNode(hasSetTextAction()).performTextInput("ro")
            rule.waitForText("Electronic Evening")
            listOf("Albums", "Artists", "Marrow & Vine", "First Frost").forEach { rule.waitForText(it) }
            // hasClickAction().not() requires Roots and Rain to appear as a node with no click
            // action, while First Frost below must be a tappable row.
            rule.onNode(hasText("Roots and Rain") and hasClickAction().not()).assertExists()
            rule.onNode(hasText("First Frost") and hasClickAction()).performClick()
            awaitMainLooper {
                TestStub.app.graph.playlistManagerProvider.get().currentSongState.value?.title == "First Frost"
            }
        }
    }

    @Test
    fun tabsWorkAfterATripAwayFromAnOpenSearchAndATabTappedDuringSearchShowsThatTab() {
        TestStub.saveSession()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            rule.waitForText("Songs")
            rule.onNodeWithContentDescription("Search").performClick()
            rule.onNode(hasSetTextAction()).performTextInput("ro")
            rule.waitForText("Artists")
            rule.onNodeWithContentDescription("Notifications").performClick()
            rule.waitForText("Notifications")
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            // Artists showing again means the results and the query survived the trip to
            // notifications and back.
            rule.waitForText("Artists")
            rule.clickTab("Songs")
            rule.waitForText("Harbor Lights")
            // The results' Artists header must be gone once the Songs tab has been tapped.
            rule.onNodeWithText("Artists").assertDoesNotExist()
        }
    }
}
