/*
 * Shows the song library as a tappable list with a menu per song, plus the shared SongItem row
 * also used by search results and the playlist detail screen. Songs come from MainViewModel's
 * flow, and a refresh is requested when the screen enters the composition. A row tap plays the
 * full list from that song; the menu's only entry downloads it.
 */
package luci.sixsixsix.powerampache2.presentation.screens.songs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import luci.sixsixsix.powerampache2.R
import luci.sixsixsix.powerampache2.domain.models.Song
import luci.sixsixsix.powerampache2.presentation.screens.main.viewmodel.MainViewModel

@Composable
fun SongsListScreen(
    destinationsNavigator: DestinationsNavigator,
    mainViewModel: MainViewModel,
) {
    val songs by mainViewModel.songs.collectAsState()
    // Keyed on Unit, so the refresh runs once per entry into the composition, not on every
    // recomposition or list change.
    LaunchedEffect(Unit) { mainViewModel.refreshSongs() }
    LazyColumn {
        itemsIndexed(songs) { index, song ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Weight 1 gives the song text all the width left beside the menu button. The tap
                // passes the whole current list and this row's index, so index 4 starts playback
                // at the fifth song.
                SongItem(song, modifier = Modifier.weight(1f).clickable { mainViewModel.playSongs(songs, index) })
                SongMenu { mainViewModel.downloadSong(song) }
            }
        }
    }
}

/** A song's menu: download. */
@Composable
fun SongMenu(onDownload: () -> Unit) {
    // Each menu keeps its own remembered expanded flag, so opening one song's menu does not open
    // another's.
    var isExpanded by remember { mutableStateOf(false) }
    Box {
        IconButton(onClick = { isExpanded = true }) {
            Icon(Icons.Default.MoreVert, contentDescription = stringResource(R.string.menu_content_description))
        }
        DropdownMenu(expanded = isExpanded, onDismissRequest = { isExpanded = false }) {
            // Tapping the item collapses the menu and then calls onDownload once.
            DropdownMenuItem(
                text = { Text(stringResource(R.string.dropdownMenu_item_download)) },
                onClick = {
                    isExpanded = false
                    onDownload()
                }
            )
        }
    }
}

@Composable
fun SongItem(song: Song, modifier: Modifier = Modifier) {
    // The caller's modifier is applied before the padding, so a clickable passed in makes the
    // whole padded row tappable.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(R.dimen.songItem_row_paddingHorizontal),
                vertical = dimensionResource(R.dimen.songItem_row_paddingVertical)
            )
    ) {
        // The title and the artist-album line are each cut to one line with an ellipsis, so long
        // names do not wrap.
        Text(song.title, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Text(
            "${song.artistName} - ${song.albumName}", maxLines = 1, overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
