/*
 * Shows a playlist's songs under a top bar whose edit-mode, delete-confirmation and sort events go
 * straight to PlaylistDetailViewModel. Outside edit mode, a tap plays the playlist from that song.
 * In edit mode, a tap hands the song to onSongSelected, and a checkbox shows whether it is in the
 * selection.
 */
package luci.sixsixsix.powerampache2.presentation.screens_detail.playlist_detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import luci.sixsixsix.powerampache2.presentation.common.appViewModel
import luci.sixsixsix.powerampache2.presentation.screens.main.viewmodel.MainViewModel
import luci.sixsixsix.powerampache2.presentation.screens.songs.SongItem
import luci.sixsixsix.powerampache2.presentation.screens_detail.playlist_detail.components.PlaylistDetailTopBar

@Composable
fun PlaylistDetailScreen(
    destinationsNavigator: DestinationsNavigator,
    mainViewModel: MainViewModel,
    viewModel: PlaylistDetailViewModel = appViewModel(),
) {
    val state = viewModel.state
    Column {
        PlaylistDetailTopBar(
            title = state.playlist?.name ?: "",
            isEditMode = state.isEditMode,
            onEditModeChange = viewModel::onEditModeChange,
            onConfirmDelete = { viewModel.onConfirmDelete() },
            onSortChange = { viewModel.onSortChange() },
        )
        LazyColumn {
            itemsIndexed(state.songs) { index, song ->
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.clickable {
                        if (state.isEditMode) viewModel.onSongSelected(song)
                        else mainViewModel.playSongs(state.songs, index)
                    }
                ) {
                    // The checkbox has no handler, so the row's click is the only way to change
                    // the selection; membership is tested with the songs' equality.
                    if (state.isEditMode) Checkbox(checked = song in state.selectedSongs, onCheckedChange = null)
                    SongItem(song)
                }
            }
        }
    }
}
