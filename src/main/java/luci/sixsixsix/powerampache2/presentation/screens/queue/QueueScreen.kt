/*
 * Lists the queue from QueueViewModel with each song's title and artist, and bolds the song
 * MainViewModel reports as current. Taps and removals pass only the row's index to QueueViewModel.
 */
package luci.sixsixsix.powerampache2.presentation.screens.queue

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import luci.sixsixsix.powerampache2.presentation.common.appViewModel
import luci.sixsixsix.powerampache2.presentation.screens.main.viewmodel.MainViewModel

/** What will play; a tap plays that song, the bin takes it out of the queue. */
@Composable
fun QueueScreen(
    destinationsNavigator: DestinationsNavigator,
    mainViewModel: MainViewModel,
    queueViewModel: QueueViewModel = appViewModel(),
) {
    val queue by queueViewModel.queue.collectAsState()
    val currentSong by mainViewModel.currentSong.collectAsState()
    LazyColumn {
        // Rows match queue entries by position: the callbacks get the index from the last
        // collected queue. Every entry equal to the current song is bold, so a song queued twice
        // shows bold twice.
        itemsIndexed(queue) { index, song ->
            ListItem(
                modifier = Modifier.clickable { queueViewModel.onSongClick(index) },
                headlineContent = {
                    Text(song.title, fontWeight = if (song == currentSong) FontWeight.Bold else null)
                },
                supportingContent = { Text(song.artistName, style = MaterialTheme.typography.bodySmall) },
                trailingContent = {
                    IconButton(onClick = { queueViewModel.onRemoveSong(index) }) {
                        // The description names the song, so screen readers can tell the remove
                        // buttons apart.
                        Icon(Icons.Filled.Delete, contentDescription = "remove ${song.title}")
                    }
                }
            )
        }
    }
}
