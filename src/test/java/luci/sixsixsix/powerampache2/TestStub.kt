package luci.sixsixsix.powerampache2

import ampache.AmpacheStub
import androidx.compose.ui.test.SemanticsNodeInteractionsProvider
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performScrollToNode
import androidx.media3.common.Player
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import android.os.Looper.getMainLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** The stub server on this machine, started once for all tests, with the catalog in stubs/. */
object TestStub {
    val server: AmpacheStub by lazy { AmpacheStub.start(File("stubs/catalog"), 0) }

    val app: MusicApplication get() = ApplicationProvider.getApplicationContext()

    /** Logs the demo user in through the app's own repository, as a saved session. */
    fun saveSession() = runBlocking {
        app.graph.musicRepositoryProvider.get().authorize(server.url(), "demo", "demopass")
    }

    /** Sends the saved session's calls to [url] from now on, as if the server had moved or gone. */
    fun pointServerTo(url: String) = runBlocking {
        val dao = app.graph.musicDatabaseProvider.get().dao
        dao.updateCredentials(dao.getCredentialsFlow().first()!!.copy(serverUrl = url))
    }
}

fun ComposeTestRule.waitForText(text: String, timeoutMillis: Long = 10_000, substring: Boolean = false) =
    waitUntil(timeoutMillis) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

fun ComposeTestRule.typeInto(label: String, text: String, index: Int = 0) {
    waitUntil(10_000) { onAllNodesWithText(label).fetchSemanticsNodes().size > index }
    onAllNodesWithText(label)[index].performTextInput(text)
}

fun ComposeTestRule.login(username: String = "demo", password: String = "demopass") {
    typeInto("Server URL", TestStub.server.url())
    typeInto("Username", username)
    typeInto("Password", password)
    onNodeWithText("Login").performClick()
}

/** Runs the main looper until [condition] holds, so the player's messages are handled. */
fun awaitMainLooper(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMillis ms" }
        shadowOf(getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
    }
}

/**
 * Logs in with a saved session, opens the songs tab and plays [title], on repeat: the test
 * player goes through the short songs much faster than real time.
 */
fun ComposeTestRule.playFromSongsTab(title: String) {
    TestStub.saveSession()
    TestStub.app.graph.playerProvider.get().repeatMode = Player.REPEAT_MODE_ONE
    clickTab("Songs")
    waitForText(title)
    onNodeWithText(title).performClick()
    awaitMainLooper { TestStub.app.graph.playerProvider.get().isPlaying }
}

/** The mini player: the one node with the song's title and its artist alone. */
fun ComposeTestRule.waitForMiniPlayer(title: String, artist: String) =
    waitUntil(10_000) { onAllNodes(hasText(title) and hasText(artist)).fetchSemanticsNodes().isNotEmpty() }

/** Opens the drawer and one of its items. */
fun ComposeTestRule.openFromDrawer(item: String) {
    waitForText("Songs")
    onNodeWithContentDescription("Menu").performClick()
    waitForText(item)
    onNodeWithText(item).performClick()
}

/** Scrolls the settings to [text] and clicks it. */
fun ComposeTestRule.clickSetting(text: String) {
    waitForText("Theme")
    onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text))
    onNode(hasText(text) and hasClickAction()).performClick()
}

/** Clicks a tab of the main content, once a screen change has settled. */
fun ComposeTestRule.clickTab(title: String) {
    val tab = hasText(title) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)
    waitUntil(10_000) { onAllNodes(tab).fetchSemanticsNodes().size == 1 }
    onNode(tab).performSemanticsAction(SemanticsActions.OnClick)
}
