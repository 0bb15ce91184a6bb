/*
 * Draws the compact player bar: the current song's title and artist beside the transport controls.
 * Both composables read MainViewModel flows through collectAsState, so they recompose when those
 * flows change. Every button only sends a PlayerEvent to MainViewModel. PlayerControls is also
 * placed on the full song detail screen.
 */
package luci.sixsixsix.powerampache2.presentation.screens_detail.song_detail.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import luci.sixsixsix.powerampache2.R
import luci.sixsixsix.powerampache2.player.PlayerEvent
import luci.sixsixsix.powerampache2.presentation.screens.main.viewmodel.MainViewModel

/** The song playing and its controls. */
@Composable
fun MiniPlayer(mainViewModel: MainViewModel, modifier: Modifier = Modifier) {
    // This is null while nothing is loaded, and the texts then show empty strings.
    val song by mainViewModel.currentSong.collectAsState()
    Row(
        modifier = modifier.fillMaxWidth().height(dimensionResource(R.dimen.miniPlayer_height)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width the controls leave. Ellipsis keeps each
        // line to one row.
        Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
            Text(song?.title ?: "", maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(
                song?.artistName ?: "", maxLines = 1, overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodySmall
            )
        }
        PlayerControls(mainViewModel)
    }
}

/** Previous, play/pause and next. */
@Composable
fun PlayerControls(mainViewModel: MainViewModel) {
    val mediaState by mainViewModel.mediaState.collectAsState()
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(
            onClick = { mainViewModel.onPlayerEvent(PlayerEvent.Previous) },
            content = `ComposableSingletons$MiniPlayerKt`.skipPreviousIcon
        )
        // The icon and its description follow mediaState.isPlaying. The click always sends the
        // same PlayPause event, so deciding between play and pause happens in MainViewModel.
        IconButton(onClick = { mainViewModel.onPlayerEvent(PlayerEvent.PlayPause) }) {
            Icon(
                if (mediaState.isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                contentDescription = if (mediaState.isPlaying) "Pause" else "Play"
            )
        }
        IconButton(
            onClick = { mainViewModel.onPlayerEvent(PlayerEvent.Next) },
            content = `ComposableSingletons$MiniPlayerKt`.skipNextIcon
        )
    }
}
