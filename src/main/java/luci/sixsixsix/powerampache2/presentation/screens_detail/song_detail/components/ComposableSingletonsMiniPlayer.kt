/*
 * Holds two composable lambdas that draw the outlined skip-previous and skip-next icons. Because
 * they are vals on an object, each is built once, on first use of the object, and then reused.
 */
package luci.sixsixsix.powerampache2.presentation.screens_detail.song_detail.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.SkipNext
import androidx.compose.material.icons.outlined.SkipPrevious
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object `ComposableSingletons$MiniPlayerKt` {

  /**
   * The content description is the fixed English text SkipPrevious, not a string resource, so
   * accessibility services read the same label in every locale.
   */
  internal val skipPreviousIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Outlined.SkipPrevious, contentDescription = "SkipPrevious")
  }

  internal val skipNextIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Outlined.SkipNext, contentDescription = "SkipNext")
  }

}
