/*
 * Shows the home page as a vertical list of horizontal rows, one per album category and one for
 * playlists, with a shimmer only while the first load has nothing to show. A row with no entries
 * is left out entirely, title included. Playlist tiles open the playlist's detail screen by id,
 * while album tiles have no click action. Both kinds of tile take their width from the same
 * dimension resource.
 */
package luci.sixsixsix.powerampache2.presentation.screens.home

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import luci.sixsixsix.powerampache2.R
import luci.sixsixsix.powerampache2.domain.models.Album
import luci.sixsixsix.powerampache2.domain.models.Playlist
import luci.sixsixsix.powerampache2.presentation.destinations.PlaylistDetailScreenDestination
import luci.sixsixsix.powerampache2.presentation.screens.main.screens.components.LoadingShimmerScreen

@Composable
fun HomeScreen(
    destinationsNavigator: DestinationsNavigator,
    homeScreenViewModel: HomeScreenViewModel,
) {
    val state = homeScreenViewModel.state
    // Both conditions must hold: stored rows show at once while a refresh runs, and a finished
    // load with no data gives an empty list rather than the shimmer.
    if (state.isLoading && state.isEmpty) {
        LoadingShimmerScreen()
        return
    }
    // Each row is one item of this list, so only the vertical list brings rows in and out of view.
    LazyColumn {
        albumsRow(R.string.home_section_title_recent, state.recentAlbums)
        albumsRow(R.string.home_section_title_newest, state.newestAlbums)
        albumsRow(R.string.home_section_title_highest, state.highestRatedAlbums)
        albumsRow(R.string.home_section_title_frequent, state.frequentAlbums)
        albumsRow(R.string.home_section_title_flagged, state.flaggedAlbums)
        // Unlike albumsRow, each tile here carries a click that navigates.
        if (state.playlists.isNotEmpty()) item {
            HomeSectionTitle(R.string.home_section_title_playlists)
            LazyRow {
                items(state.playlists) { playlist ->
                    PlaylistItemSquare(playlist, Modifier.clickable {
                        destinationsNavigator.navigate(PlaylistDetailScreenDestination(playlist.id))
                    })
                }
            }
        }
    }
}

/**
 * Adds one list item holding a title and a LazyRow; an empty list adds nothing.
 */
private fun LazyListScope.albumsRow(@StringRes title: Int, albums: List<Album>) {
    if (albums.isNotEmpty()) item {
        HomeSectionTitle(title)
        LazyRow {
            items(albums) { album -> AlbumItemSquare(album) }
        }
    }
}

@Composable
private fun HomeSectionTitle(@StringRes title: Int) = Text(
    stringResource(title),
    style = MaterialTheme.typography.titleMedium,
    modifier = Modifier.padding(start = 8.dp, top = dimensionResource(R.dimen.home_row_spacing))
)

@Composable
fun AlbumItemSquare(album: Album) {
    // The column and the image share this width, so the name and artist lines are cut with an
    // ellipsis at the art's edge.
    val size = dimensionResource(R.dimen.home_album_item_image_size_default)
    Column(modifier = Modifier.width(size).padding(4.dp)) {
        AsyncImage(
            model = album.artUrl,
            contentDescription = album.name,
            contentScale = ContentScale.Crop,
            modifier = Modifier.size(size).clip(RoundedCornerShape(8.dp))
        )
        // Each text is limited to one line, so every tile in a row keeps the same height.
        Text(album.name, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Text(
            album.artistName, maxLines = 1, overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Composable
fun PlaylistItemSquare(playlist: Playlist, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so a clickable passed in also covers the 4 dp padding.
    Card(modifier = modifier.padding(4.dp).width(dimensionResource(R.dimen.home_album_item_image_size_default))) {
        Text(playlist.name, modifier = Modifier.padding(12.dp), maxLines = 2)
        // playlist.items is the format argument of the song count string.
        Text(
            stringResource(R.string.playlistItem_songCount, playlist.items),
            modifier = Modifier.padding(start = 12.dp, bottom = 12.dp),
            style = MaterialTheme.typography.bodySmall
        )
    }
}
