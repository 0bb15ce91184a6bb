/*
 * Checks playback through the UI and the graph's shared player. A song tapped on the Songs tab
 * streams from the test server and the mini player follows skip next and previous; the queue
 * screen plays a tapped song and removes one; play after the queue ends restarts it, and play
 * after a failed song requests it again. The player and the playlist manager are read directly to
 * confirm what the screens show.
 */
package luci.sixsixsix.powerampache2

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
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
class PlaybackTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val graph get() = TestStub.app.graph
    /**
     * The playlist manager's current song title, or null when nothing is current; read afresh on
     * every access.
     */
    private val currentTitle get() = graph.playlistManagerProvider.get().currentSongState.value?.title

    private fun playFromSongsTab(title: String) = rule.playFromSongsTab(title)

    @Test
    fun tappedSongStreamsFromServerAndMiniPlayerMovesThroughTheList() =
        ActivityScenario.launch(MainActivity::class.java).use {
            playFromSongsTab("Harbor Lights")
            // Harbor Lights is id 1 at the server; the ampersand in id=1& keeps ids such as 10 or
            // 11 from matching too.
            assertTrue(TestStub.server.requests().any { it.startsWith("stream ") && "id=1&" in it })
            rule.waitForMiniPlayer("Harbor Lights", "The Quiet Harbors")
            rule.onAllNodesWithContentDescription("Pause")[0].assertExists()

            rule.onAllNodesWithContentDescription("SkipNext")[0].performClick()
            awaitMainLooper { currentTitle == "Late Set Waltz" }
            rule.waitForMiniPlayer("Late Set Waltz", "Lena Brightwater")
            rule.onAllNodesWithContentDescription("SkipPrevious")[0].performClick()
            awaitMainLooper { currentTitle == "Harbor Lights" }
        }

    @Test
    fun queueListsTheSongsPlaysATappedOneAndRemovesOne() =
        ActivityScenario.launch(MainActivity::class.java).use {
            playFromSongsTab("Afterglow")
            rule.onNodeWithContentDescription("Queue").performClick()
            rule.waitForText("Blue Hour")
            rule.onNodeWithText("Blue Hour").performClick()
            awaitMainLooper { currentTitle == "Blue Hour" && graph.playerProvider.get().isPlaying }

            rule.onNodeWithContentDescription("remove Cedar Smoke").performClick()
            rule.waitUntil(10_000) { rule.onAllNodesWithText("Cedar Smoke").fetchSemanticsNodes().isEmpty() }
            val queue = graph.playlistManagerProvider.get().queueState.value
            // One removal leaves eleven, so the queue held twelve; the player's item count must
            // agree with the playlist manager's queue.
            assertEquals(11, queue.size)
            assertEquals(11, graph.playerProvider.get().mediaItemCount)
        }

    @Test
    fun playAfterTheEndStartsTheQueueAgainAndAfterAnErrorTriesTheSongAgain() =
        ActivityScenario.launch(MainActivity::class.java).use {
            playFromSongsTab("Afterglow")
            val player = graph.playerProvider.get()
            // With repeat off the player stops after the last item instead of wrapping round, so
            // STATE_ENDED can be reached.
            player.repeatMode = Player.REPEAT_MODE_OFF
            // Jumps to the start of the last item, so the queue runs out after that one song.
            player.seekTo(player.mediaItemCount - 1, 0)
            awaitMainLooper { player.playbackState == Player.STATE_ENDED }
            rule.onAllNodesWithContentDescription("Play")[0].performClick()
            // Play after the end must restart the queue from its first item, index 0.
            awaitMainLooper { player.isPlaying && player.currentMediaItemIndex == 0 }

            // the session ended at the server: the next song fails, and play asks for it again
            runBlocking { graph.apiProvider.get().goodbye() }
            // Moving to another item makes the player ask for a new stream, which fails now the
            // session is over.
            player.seekTo(5, 0)
            awaitMainLooper { player.playerError != null }
            val streams = { TestStub.server.requests().count { it.startsWith("stream ") } }
            // The stream count before pressing Play lets a retry show as a rise in the count.
            val tries = streams()
            rule.onAllNodesWithContentDescription("Play")[0].performClick()
            awaitMainLooper { streams() > tries }
        }
}
