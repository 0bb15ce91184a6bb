/*
 * Drives one long scenario around downloads against the test server. A song downloaded from the
 * Songs tab must land in the offline songs with the same bytes as the server's audio file, play
 * from that file once the server URL points nowhere, be the only song offline mode shows, and
 * leave the disk when downloads are deleted. The steps share one activity and each relies on the
 * state the one before left behind.
 */
package luci.sixsixsix.powerampache2

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import luci.sixsixsix.powerampache2.presentation.MainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File
import java.net.ServerSocket

@RunWith(AndroidJUnit4::class)
class DownloadTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * A getter, so each use reads the graph of TestStub.app as it stands at that moment.
     */
    private val graph get() = TestStub.app.graph
    /**
     * Blocks the test thread for the first emission of the offline songs flow; used both to poll
     * for a change and to read the final list.
     */
    private fun offlineSongs() = runBlocking { graph.songsRepositoryProvider.get().getOfflineSongs().first() }

    @Test
    fun downloadedSongIsListedPlaysFromItsFileAndOfflineModeShowsOnlyDownloads() {
        // The synchronous executor runs queued work on the thread that enqueues it, so the
        // download completes without the test waiting on background threads.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            TestStub.app,
            Configuration.Builder(TestStub.app.workManagerConfiguration).setExecutor(SynchronousExecutor()).build()
        )
        TestStub.saveSession()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            rule.waitForText("Recently played")
            rule.clickTab("Songs")
            rule.waitForText("Afterglow")
            rule.onAllNodesWithContentDescription("Song menu")[0].performClick()
            rule.onNodeWithText("Download").performClick()
            awaitMainLooper { offlineSongs().isNotEmpty() }
            val song = offlineSongs().single()
            assertEquals("Afterglow", song.title)
            // Comparing the saved file byte for byte with the server's source file shows it is the
            // whole download, not a partial or altered copy.
            assertArrayEquals(File("stubs/catalog/audio/tone_g392.wav").readBytes(), File(song.songUrl).readBytes())

            // with the server gone, the offline songs screen plays it from its file
            TestStub.pointServerTo("http://127.0.0.1:${ServerSocket(0).use { it.localPort }}")
            rule.openFromDrawer("Offline songs")
            rule.waitForText("Afterglow")
            rule.onNode(hasText("Afterglow") and hasClickAction()).performClick()
            awaitMainLooper { graph.playerProvider.get().isPlaying }
            // A file: URI on the current item shows the player was given the local copy, not a
            // stream URL.
            assertTrue(graph.playerProvider.get().currentMediaItem!!.localConfiguration!!.uri.toString().startsWith("file:"))
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

            // offline mode: home and songs show what is downloaded only
            rule.openFromDrawer("Settings")
            rule.clickSetting("Offline mode")
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            rule.clickTab("Home")
            rule.waitForText("Highest rated")
            // The server-only home rows may linger until the offline switch reaches them, so this
            // polls up to ten seconds for both texts to vanish rather than checking once.
            rule.waitUntil(10_000) {
                listOf("Recently played", "Tidewater Songs").all { rule.onAllNodesWithText(it).fetchSemanticsNodes().isEmpty() }
            }
            rule.waitForText("Afterglow Circuit")
            rule.clickTab("Songs")
            rule.waitForText("Afterglow")
            // Blue Hour is in the catalogue but was never downloaded, so offline mode must hide
            // it.
            rule.onNodeWithText("Blue Hour").assertDoesNotExist()

            // deleting the downloads empties the offline songs
            rule.openFromDrawer("Settings")
            rule.clickSetting("Delete downloads")
            awaitMainLooper { offlineSongs().isEmpty() }
            // The path read before deletion must no longer exist on disk.
            assertTrue(!File(song.songUrl).exists())
        }
    }
}
