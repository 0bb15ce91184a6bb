/*
 * Lists songs from OfflineSongsViewModel under a title bar. OfflineSongsScreen adds the bar, and
 * OfflineSongsMainContent adds the list, passing a tapped song's position to
 * MainViewModel.playSongs.
 */
package luci.sixsixsix.powerampache2.presentation.screens.offline

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import luci.sixsixsix.powerampache2.R
import luci.sixsixsix.powerampache2.presentation.common.appViewModel
import luci.sixsixsix.powerampache2.presentation.screens.main.viewmodel.MainViewModel
import luci.sixsixsix.powerampache2.presentation.screens.songs.SongItem

/** The downloaded songs, with their title bar. */
@Composable
fun OfflineSongsScreen(
    destinationsNavigator: DestinationsNavigator,
    mainViewModel: MainViewModel,
) {
    Column {
        TopAppBar(title = { Text(stringResource(R.string.menu_drawer_offline)) })
        OfflineSongsMainContent(destinationsNavigator, mainViewModel)
    }
}

/** The downloaded songs; a tap plays one from its file. */
@Composable
fun OfflineSongsMainContent(
    destinationsNavigator: DestinationsNavigator,
    mainViewModel: MainViewModel,
    offlineSongsViewModel: OfflineSongsViewModel = appViewModel(),
) {
    val songs by offlineSongsViewModel.songs.collectAsState()
    // With no songs, the warning is drawn above an empty list rather than in its place.
    if (songs.isEmpty()) Text(stringResource(R.string.offline_noData_warning))
    LazyColumn {
        // The whole offline list becomes the queue, starting at the tapped position: tapping the
        // third song calls playSongs(songs, 2).
        itemsIndexed(songs) { index, song ->
            SongItem(song, Modifier.clickable { mainViewModel.playSongs(songs, index) })
        }
    }
}
