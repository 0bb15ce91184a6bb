/*
 * Robolectric UI tests of the expanded song view. Each test plays a song from the stub catalog,
 * expands it from the mini player and checks which tabs appear and what they show. The third test
 * also registers a lyrics plugin package and its content provider before launch, so lyrics reach a
 * song for which the server gives none.
 */
package luci.sixsixsix.powerampache2

import android.content.pm.PackageInfo
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import luci.sixsixsix.powerampache2.domain.usecase.plugin.LYRICS_PLUGIN_PACKAGE
import luci.sixsixsix.powerampache2.presentation.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import plugin.LyricsPluginProvider

@RunWith(AndroidJUnit4::class)
class SongDetailTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Playing the song first makes the mini player appear. The click then lands on the one node
     * that holds both the title and the artist, which expands it.
     */
    private fun expand(title: String, artist: String) {
        rule.playFromSongsTab(title)
        rule.waitForMiniPlayer(title, artist)
        rule.onNode(hasText(title) and hasText(artist)).performClick()
    }

    @Test
    fun songWithLyricsShowsItsDetailTabsLyricsAndRecommendedArtists() {
        ActivityScenario.launch(MainActivity::class.java).use {
            expand("Harbor Lights", "The Quiet Harbors")
            // The stub lists as similar only the artists that share the requested artist's genre,
            // so this expects both bands to have one genre in the catalog.
            rule.waitForText("Marrow & Vine")
            rule.onNodeWithText("Tidewater Songs").assertExists()
            rule.onNodeWithText("Queue").assertExists()
            rule.onNodeWithText("Lyrics").performClick()
            // Matched as a substring because the tab shows the whole lyrics text from the song's
            // lyrics field.
            rule.waitForText("the lights come on one by one", substring = true)
        }
    }

    @Test
    fun songWithoutLyricsHasTheQueueTabOnly() {
        ActivityScenario.launch(MainActivity::class.java).use {
            expand("Cedar Smoke", "Marrow & Vine")
            rule.waitForText("The Quiet Harbors")
            rule.onNodeWithText("Queue").assertExists()
            // When the song has no lyrics, the Lyrics tab is not composed at all, rather than
            // shown empty.
            rule.onAllNodesWithText("Lyrics").assertCountEquals(0)
        }
    }

    @Test
    fun lyricsComeFromTheInstalledLyricsPlugin() {
        val context = TestStub.app
        // Robolectric's package manager now reports the plugin package as installed, and the
        // provider is reachable under the package name plus ".provider".
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = LYRICS_PLUGIN_PACKAGE })
        Robolectric.setupContentProvider(LyricsPluginProvider::class.java, "$LYRICS_PLUGIN_PACKAGE.provider")
        ActivityScenario.launch(MainActivity::class.java).use {
            expand("Cedar Smoke", "Marrow & Vine")
            rule.waitForText("Lyrics")
            rule.onNodeWithText("Lyrics").performClick()
            // Cedar Smoke gets no lyrics from the server (see the test above), so this text can
            // only come from the plugin.
            rule.waitForText("Smoke is rising from the cedar", substring = true)
        }
    }
}
