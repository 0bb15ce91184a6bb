/*
 * Draws the search screen from SearchViewModel's state. It shows a spinner while a search is
 * pending, and a message when a non-blank query found nothing. Otherwise it shows one titled list
 * section per kind of result. Songs and playlists react to taps; albums and artists are only
 * listed.
 */
package luci.sixsixsix.powerampache2.presentation.screens.search

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import luci.sixsixsix.powerampache2.R
import luci.sixsixsix.powerampache2.domain.models.Playlist
import luci.sixsixsix.powerampache2.presentation.screens.main.viewmodel.MainViewModel
import luci.sixsixsix.powerampache2.presentation.screens.songs.SongItem

/** The search results by kind; a song plays on tap, a playlist opens. */
@Composable
fun SearchResults(
    searchViewModel: SearchViewModel,
    mainViewModel: MainViewModel,
    onPlaylistClick: (Playlist) -> Unit,
) {
    val state = searchViewModel.state
    when {
        // Checked first, so the spinner also covers the wait before the search starts, since
        // isSearching turns true as soon as a non-blank query is typed.
        state.isSearching -> CircularProgressIndicator(Modifier.padding(16.dp))
        // A blank query falls to the else branch, where every list is empty and each section is
        // skipped, so nothing is drawn.
        state.query.isNotBlank() && state.isEmpty ->
            Text(stringResource(R.string.error_empty_result), Modifier.padding(16.dp))
        else -> LazyColumn {
            // Songs carry their index so a tap plays the whole song list from that song; for
            // example, tapping the third song plays state.songs from index 2.
            section(R.string.main_tab_title_songs, state.songs.withIndex().toList()) { (index, song) ->
                SongItem(song, Modifier.clickable { mainViewModel.playSongs(state.songs, index) })
            }
            section(R.string.main_tab_title_albums, state.albums) { ListItem(headlineContent = { Text(it.name) }) }
            section(R.string.main_tab_title_artists, state.artists) { ListItem(headlineContent = { Text(it.name) }) }
            section(R.string.main_tab_title_playlists, state.playlists) { playlist ->
                ListItem(
                    modifier = Modifier.clickable { onPlaylistClick(playlist) },
                    headlineContent = { Text(playlist.name) }
                )
            }
        }
    }
}

/**
 * Adds a header and one item per result. An empty list adds nothing, so no title appears over an
 * empty section.
 */
private fun <T> LazyListScope.section(@StringRes title: Int, results: List<T>, content: @Composable (T) -> Unit) {
    if (results.isEmpty()) return
    item { Text(stringResource(title), style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(8.dp)) }
    items(results) { content(it) }
}
