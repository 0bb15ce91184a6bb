/*
 * Tests the home screen rows: they must match what the test server's stats return, stay in the
 * database for a start with the server unreachable, show a loading text while the server stays
 * silent without leaving a notification behind, and be fetched once however many tabs are visited.
 */
package luci.sixsixsix.powerampache2

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import luci.sixsixsix.powerampache2.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import android.os.Looper.getMainLooper
import java.net.ServerSocket

@RunWith(AndroidJUnit4::class)
class HomeTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * A getter, so the repository is looked up from the current graph at each use.
     */
    private val albums get() = TestStub.app.graph.albumsRepositoryProvider.get()

    @Test
    fun rowsShowTheServersAlbumsWithArtAndStayCached() {
        TestStub.saveSession()
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitForText("Recently played")
            val api = TestStub.app.graph.apiProvider.get()
            runBlocking {
                // The expected names come straight from the API, so the repository's first
                // emission is compared with the server's own order rather than a fixed list.
                val recent = api.getAlbumsStats("recent").albums!!.map { it.name }
                assertEquals(recent, albums.getRecentAlbums().first().map { it.name })
                rule.waitForText(recent.first()!!)
                assertEquals(
                    listOf("Low Signal", "Paper Satellites", "Tidewater Songs"),
                    albums.getFlaggedAlbums().first().map { it.name })
                // Only ratings are checked for the highest rated row: five albums falling from 5
                // to 1.
                assertEquals(listOf(5, 4, 3, 2, 1), albums.getHighestRatedAlbums().first().map { it.rating })
            }
            // Art loads apart from the rows, so this waits up to ten seconds for at least one
            // get_art request to reach the server.
            rule.waitUntil(10_000) { TestStub.server.requests().any { it.startsWith("get_art ") } }
        }
        // the server gone, a new start shows the rows kept in the database
        TestStub.pointServerTo("http://127.0.0.1:${ServerSocket(0).use { it.localPort }}")
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitForText("Recently played")
            rule.waitForText("Newest albums")
        }
    }

    @Test
    fun shimmerShowsWhileTheServerAnswersAndALoadCancelledOnLeavingIsReportedNowhere() {
        TestStub.saveSession()
        // The socket stays bound for the whole block but nothing ever accepts or answers, so
        // requests hang instead of failing fast and the loading state stays up.
        ServerSocket(0).use { silentServer ->
            TestStub.pointServerTo("http://127.0.0.1:${silentServer.localPort}")
            ActivityScenario.launch(MainActivity::class.java).use {
                rule.waitForText("Loading…")
            }
            // Idling the main looper after the activity is closed runs whatever the cancellation
            // left queued; an empty notifications list then shows the cancelled load was not
            // reported as an error.
            shadowOf(getMainLooper()).idle()
            assertEquals(emptyList<String>(), TestStub.app.graph.playlistManagerProvider.get().notificationsState.value)
        }
    }

    @Test
    fun theMainContentLoadsTheHomeRowsOnceWhateverTabsAreVisited() {
        TestStub.saveSession()
        // Home loading sends a stats request filtered by newest; counting the difference from
        // before launch leaves out requests the server already recorded, so one load shows as 1.
        val homeLoads = { TestStub.server.requests().count { it.startsWith("stats ") && "filter=newest" in it } }
        val before = homeLoads()
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitForText("Recently played")
            rule.clickTab("Songs")
            rule.waitForText("Harbor Lights")
            rule.clickTab("Playlists")
            rule.waitForText("Morning Mix")
            rule.clickTab("Home")
            rule.waitForText("Recently played")
            assertEquals(1, homeLoads() - before)
        }
    }
}
