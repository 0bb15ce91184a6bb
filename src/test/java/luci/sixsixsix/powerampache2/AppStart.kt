/*
 * Launches MainActivity under Robolectric with native graphics, waits until the app name is on
 * screen, then prints every text in the semantics tree and saves a PNG of the window. The tree is
 * walked level by level, so texts print in breadth-first order, parents before their children.
 */
package luci.sixsixsix.powerampache2

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.test.ext.junit.runners.AndroidJUnit4
import luci.sixsixsix.powerampache2.presentation.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: opens MainActivity as a user would, prints the texts on its first
 * screen and writes a screenshot to target/first-screen.png.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        rule.waitForText(rule.activity.getString(R.string.app_name))
        rule.onRoot(useUnmergedTree = true).fetchSemanticsNode().let { root ->
            generateSequence(listOf(root)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }
                .flatten()
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
                .forEach { println("screen text: $it") }
        }
        val view = rule.activity.window.decorView
        // The bitmap takes the decor view's laid-out size; the native graphics mode set on the
        // class is what lets draw paint real pixels into it under Robolectric.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // PNG is lossless, so the quality of 100 has no effect; the relative path resolves against
        // the test's working directory, and opening the stream fails if the target folder does not
        // exist.
        File("target/first-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: target/first-screen.png")
    }
}
