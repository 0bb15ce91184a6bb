/*
 * Shows the player's queue as a scrolling list inside the song detail's sheet. It collects
 * MainViewModel's queue flow, so the list recomposes whenever the queue changes, and puts a header
 * row above one song row per queue entry. Tapping a row sends a PlayQueueItem event with that
 * song's queue position back to the same view model.
 */
package luci.sixsixsix.powerampache2.presentation.screens_detail.song_detail.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import luci.sixsixsix.powerampache2.player.PlayerEvent
import luci.sixsixsix.powerampache2.presentation.screens.main.viewmodel.MainViewModel
import luci.sixsixsix.powerampache2.presentation.screens.songs.SongItem

/** The queue inside the song detail's sheet; a tap plays that song. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SongDetailQueueScreenContent(
    mainScaffoldState: BottomSheetScaffoldState,
    mainViewModel: MainViewModel,
) {
    val queue by mainViewModel.queue.collectAsState()
    LazyColumn(modifier = Modifier.padding(horizontal = 8.dp)) {
        item(content = { `ComposableSingletons$SongDetailQueueDragHandleKt`.upNextTabText() })
        // itemsIndexed counts only queue entries, so the header row above does not shift the
        // index: tapping the third song sends PlayQueueItem(2), its position in the queue.
        itemsIndexed(queue) { index, song ->
            SongItem(song, Modifier.clickable { mainViewModel.onPlayerEvent(PlayerEvent.PlayQueueItem(index)) })
        }
    }
}
