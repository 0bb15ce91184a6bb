/*
 * Lists the playlists from PlaylistsViewModel with each one's name and a song count line; a tap
 * opens that playlist's detail by its id through the navigator passed in.
 */
package luci.sixsixsix.powerampache2.presentation.screens.playlists

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import luci.sixsixsix.powerampache2.R
import luci.sixsixsix.powerampache2.presentation.common.appViewModel
import luci.sixsixsix.powerampache2.presentation.destinations.PlaylistDetailScreenDestination

@Composable
fun PlaylistsScreen(
    destinationsNavigator: DestinationsNavigator,
    playlistsViewModel: PlaylistsViewModel = appViewModel(),
) {
    val playlists by playlistsViewModel.playlists.collectAsState()
    LazyColumn {
        // Each row is redrawn from the collected state, and playlist.items fills the count
        // placeholder of the song count string.
        items(playlists) { playlist ->
            ListItem(
                modifier = Modifier.clickable {
                    destinationsNavigator.navigate(PlaylistDetailScreenDestination(playlist.id))
                },
                headlineContent = { Text(playlist.name) },
                supportingContent = { Text(stringResource(R.string.playlistItem_songCount, playlist.items)) }
            )
        }
    }
}
