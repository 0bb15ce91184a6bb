/*
 * Holds fixed composable lambdas for a tab row: an indicator that draws nothing, and two tab
 * labels read from string resources. Since the labels call stringResource, their text follows the
 * current locale. The lambdas are vals on an object, so each is built once and then reused.
 */
package luci.sixsixsix.powerampache2.presentation.screens_detail.song_detail.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabPosition
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import luci.sixsixsix.powerampache2.R

object `ComposableSingletons$SongDetailQueueDragHandleKt` {

  // Tab indicator that draws nothing
  internal val noTabIndicator: @Composable (List<TabPosition>) -> Unit = {}

  /**
   * Limiting the label to one line means a long translation is cut off instead of wrapping. Start
   * alignment keeps it against the leading edge of its tab.
   */
  internal val upNextTabText: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.player_queue_upNext),
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Start,
        maxLines = 1,
    )
  }

  /**
   * This label is styled the same as the other one except that it is centred, so the two labels do
   * not line up the same way in their tabs.
   */
  internal val lyricsTabText: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.player_queue_lyrics),
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        maxLines = 1,
    )
  }

}
