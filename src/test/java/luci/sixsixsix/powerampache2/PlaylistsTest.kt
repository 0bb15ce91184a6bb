/*
 * Tests playlist detail screens against the test server: opening a playlist from its tab, playing
 * from it and keeping a toggled sort order across a new launch; editing with cancel and with a
 * confirmed delete that the server applies; a removal the server refuses because the song was
 * already taken out; and a song listed twice, whose tapped copy and queue removal must act on the
 * exact position. Row order is judged by position on screen, not by node order in the semantics
 * tree.
 */
package luci.sixsixsix.powerampache2

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.media3.common.Player
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import luci.sixsixsix.powerampache2.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class PlaylistsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val graph get() = TestStub.app.graph

    /**
     * Waits for the main tabs, opens Playlists through its clickable node since the text alone can
     * match more than one node, taps the named playlist and waits for the sorting control and the
     * first song, so callers start on a loaded detail.
     */
    private fun openPlaylist(name: String, firstSong: String) {
        rule.waitForText("Songs")
        rule.onNode(hasText("Playlists") and hasClickAction()).performClick()
        rule.waitForText(name)
        rule.onNodeWithText(name).performClick()
        // The sorting control shows the detail screen, not the playlists list, is on screen.
        rule.waitUntil(10_000) { rule.onAllNodes(hasContentDescription("sorting")).fetchSemanticsNodes().isNotEmpty() }
        rule.waitForText(firstSong)
    }

    /** Where [song]'s row is: the highest match on screen, the playlist's, above the player. */
    private fun top(song: String) = rule.onAllNodes(hasText(song) and hasClickAction()).fetchSemanticsNodes()
        .filter { it.boundsInRoot.height > 0 }.minOfOrNull { it.boundsInRoot.top } ?: Float.MAX_VALUE

    /**
     * Polls up to ten seconds until each song sits strictly above the next: tops 120, 180, 240
     * pass. A missing song counts as Float.MAX_VALUE, so it fails only when another song is
     * expected below it.
     */
    private fun waitForOrder(vararg songs: String) =
        rule.waitUntil(10_000) { songs.map(::top).zipWithNext().all { (above, below) -> above < below } }

    @Test
    fun playlistsTabOpensADetailThatPlaysAndKeepsItsSortOrder() {
        TestStub.saveSession()
        ActivityScenario.launch(MainActivity::class.java).use {
            openPlaylist("Morning Mix", "Harbor Lights")
            // Another playlist's name being gone shows the list screen has been left for the
            // detail.
            rule.onNodeWithText("Quiet Favourites").assertDoesNotExist()
            waitForOrder("Harbor Lights", "Afterglow", "Roots and Rain")
            rule.onNode(hasText("Afterglow") and hasClickAction()).performClick()
            awaitMainLooper {
                TestStub.app.graph.playlistManagerProvider.get().currentSongState.value?.title == "Afterglow"
            }
            // One tap on sorting turns the order seen above into its reverse.
            rule.onNodeWithContentDescription("sorting").performClick()
            waitForOrder("Roots and Rain", "Afterglow", "Harbor Lights")
        }
        // A second launch must still show the reversed order without tapping sorting again, so the
        // choice outlives the activity.
        ActivityScenario.launch(MainActivity::class.java).use {
            openPlaylist("Morning Mix", "Harbor Lights")
            waitForOrder("Roots and Rain", "Afterglow", "Harbor Lights")
        }
    }

    @Test
    fun editDeletesTheSelectedSongsOnTheServerAndCancelChangesNothing() {
        TestStub.saveSession()
        ActivityScenario.launch(MainActivity::class.java).use {
            openPlaylist("Quiet Favourites", "Late Set Waltz")
            rule.onNodeWithContentDescription("edit playlist").performClick()
            rule.onNodeWithText("First Frost").performClick()
            rule.onNodeWithContentDescription("cancel edit playlist").performClick()
            rule.onNodeWithContentDescription("edit playlist").assertExists()
            // Cancel sent nothing: playlist 3 still holds its four song ids in the same order.
            assertEquals(listOf("2", "3", "10", "11"), TestStub.server.playlistSongIds("3"))

            rule.onNodeWithContentDescription("edit playlist").performClick()
            rule.onNodeWithText("First Frost").performClick()
            rule.onNodeWithText("Blue Hour").performClick()
            rule.onNodeWithContentDescription("confirm delete selection").performClick()
            // Polls up to ten seconds for Blue Hour to leave the screen before the server's list
            // is compared.
            rule.waitUntil(10_000) { rule.onAllNodes(hasText("Blue Hour")).fetchSemanticsNodes().isEmpty() }
            rule.onNodeWithText("First Frost").assertDoesNotExist()
            rule.onNodeWithText("Salt in the Rigging").assertExists()
            // From 2, 3, 10 and 11 the two selected songs are gone, leaving 2 and 11, so they held
            // ids 3 and 10.
            assertEquals(listOf("2", "11"), TestStub.server.playlistSongIds("3"))
            assertTrue(TestStub.server.requests().any { it.startsWith("playlist_remove_song ") })
        }
    }

    @Test
    fun aRemovalTheServerRefusesIsReportedAndThePlaylistShowsWhatTheServerHolds() {
        TestStub.saveSession()
        ActivityScenario.launch(MainActivity::class.java).use {
            openPlaylist("Electronic Evening", "Pulse Width")
            // another client takes the song out first
            runBlocking { graph.apiProvider.get().removeSongFromPlaylist("2", "5") }
            // The screen still lists Pulse Width, so the delete below targets an entry the server
            // no longer holds.
            rule.onNodeWithContentDescription("edit playlist").performClick()
            rule.onNodeWithText("Pulse Width").performClick()
            rule.onNodeWithContentDescription("confirm delete selection").performClick()
            // The row goes because the server no longer holds the song either way; the refusal
            // shows only as the Not Found notification.
            rule.waitUntil(10_000) { rule.onAllNodes(hasText("Pulse Width")).fetchSemanticsNodes().isEmpty() }
            rule.onNodeWithContentDescription("Notifications").performClick()
            rule.waitForText("Not Found")
        }
    }

    @Test
    fun aSongThatStandsTwicePlaysAndLeavesTheQueueAtTheTappedPosition() {
        TestStub.saveSession()
        // The player is set to repeat one before launch, so the tapped item stays current instead
        // of moving on while indexes are checked.
        val player = graph.playerProvider.get().apply { repeatMode = Player.REPEAT_MODE_ONE }
        ActivityScenario.launch(MainActivity::class.java).use {
            openPlaylist("Encore", "Cedar Smoke")
            // Blue Hour stands twice; index 1 picks the second copy, which must play at queue
            // position 2.
            rule.onAllNodes(hasText("Blue Hour") and hasClickAction())[1].performClick()
            awaitMainLooper { player.isPlaying && player.currentMediaItemIndex == 2 }

            rule.onNodeWithContentDescription("Queue").performClick()
            rule.waitForText("Cedar Smoke")
            rule.onNode(hasText("Cedar Smoke") and hasClickAction()).performClick()
            // Tapping Cedar Smoke in the queue moves to index 1; tapping the second Blue Hour
            // again must return to 2, not to the first copy.
            awaitMainLooper { player.currentMediaItemIndex == 1 }
            rule.onAllNodes(hasText("Blue Hour") and hasClickAction())[1].performClick()
            awaitMainLooper { player.currentMediaItemIndex == 2 }
            // Removes the second Blue Hour entry, the copy now playing at index 2.
            rule.onAllNodesWithContentDescription("remove Blue Hour")[1].performClick()
            awaitMainLooper { player.mediaItemCount == 2 }
            // The queue held Blue Hour, Cedar Smoke, Blue Hour; removing the third leaves ids 10
            // and 8, and player and playlist manager must agree on both.
            assertEquals(listOf("10", "8"), List(2) { player.getMediaItemAt(it).mediaId })
            assertEquals(listOf("Blue Hour", "Cedar Smoke"), graph.playlistManagerProvider.get().queueState.value.map { it.title })
        }
    }
}
