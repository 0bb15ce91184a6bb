/*
 * Renders the full player for the song MainViewModel reports as current, over a bottom sheet that
 * holds the queue and, for a song with lyrics, a lyrics page. Each song change is passed to
 * SongDetailViewModel, whose state supplies the song shown, the plugin info text and the
 * recommended artists. The drag handle and the sheet content share one pager state and one
 * selected-tab index, both created here. The handle's tabs move the pager, and the pager's settled
 * page writes back the tab index.
 */
package luci.sixsixsix.powerampache2.presentation.screens_detail.song_detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import luci.sixsixsix.powerampache2.R
import luci.sixsixsix.powerampache2.common.fontDimensionResource
import luci.sixsixsix.powerampache2.domain.models.hasLyrics
import luci.sixsixsix.powerampache2.presentation.common.appViewModel
import luci.sixsixsix.powerampache2.presentation.screens.main.viewmodel.MainViewModel
import luci.sixsixsix.powerampache2.presentation.screens_detail.song_detail.components.PlayerControls
import luci.sixsixsix.powerampache2.presentation.screens_detail.song_detail.components.SongDetailQueueDragHandle
import luci.sixsixsix.powerampache2.presentation.screens_detail.song_detail.components.TabbedSongDetailView

/** The expanded player: the song, its controls and recommended artists, over the queue sheet. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SongDetailScreen(
    mainScaffoldState: BottomSheetScaffoldState,
    mainViewModel: MainViewModel,
    modifier: Modifier = Modifier,
    songDetailViewModel: SongDetailViewModel = appViewModel(),
) {
    val currentSong by mainViewModel.currentSong.collectAsState()
    // Keyed on currentSong, so the effect reruns only when the playing song changes. The view
    // model first shows the song as given, then replaces it with the server copy.
    LaunchedEffect(currentSong) { songDetailViewModel.onSongChanged(currentSong) }
    // Everything below reads the view model's song rather than currentSong, so lyrics merged in
    // from a plugin are what the pager and tabs see.
    val state = songDetailViewModel.state
    val song = state.song
    val queueScaffoldState = rememberBottomSheetScaffoldState()
    val selectedTabIndex = remember { mutableIntStateOf(0) }
    // A song with lyrics gives two pages, queue then lyrics. Any other song, null included, gives
    // the queue page alone.
    val pagerState = rememberPagerState { if (song?.hasLyrics() == true) 2 else 1 }
    // The peek height equals the handle height, so the collapsed sheet shows only the handle
    // strip.
    BottomSheetScaffold(
        modifier = modifier,
        scaffoldState = queueScaffoldState,
        sheetPeekHeight = dimensionResource(R.dimen.queue_dragHandle_height),
        sheetDragHandle = {
            SongDetailQueueDragHandle(song, queueScaffoldState, selectedTabIndex, pagerState)
        },
        sheetContent = {
            TabbedSongDetailView(song, pagerState, mainScaffoldState, mainViewModel = mainViewModel)
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .padding(dimensionResource(R.dimen.player_screen_padding))
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            AsyncImage(model = song?.imageUrl, contentDescription = song?.albumName, modifier = Modifier.size(240.dp))
            // Missing fields fall back to empty strings, so the rows stay in place while no song
            // is loaded.
            Text(song?.title ?: "", fontSize = fontDimensionResource(R.dimen.player_songTitle_size))
            Text(song?.artistName ?: "", fontSize = fontDimensionResource(R.dimen.player_artistName_size))
            Text(song?.albumName ?: "", style = MaterialTheme.typography.bodyMedium)
            PlayerControls(mainViewModel)
            // The download button exists only while a song is present, and it passes the view
            // model's copy of that song.
            song?.let {
                TextButton(onClick = { mainViewModel.downloadSong(it) }) {
                    Text(stringResource(R.string.player_buttonText_download))
                }
            }
            state.songInfo?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            // The heading is drawn only when at least one artist came back, so an empty or failed
            // lookup leaves no section.
            if (state.recommendedArtists.isNotEmpty()) {
                Text(RECOMMENDED_ARTISTS, style = MaterialTheme.typography.titleSmall)
                state.recommendedArtists.forEach { Text(it.name) }
            }
        }
    }
}

private const val RECOMMENDED_ARTISTS = "Recommended artists"
