/*
 * Builds the detail state for whichever song the player reports, adding data from the server and
 * from optional plugins. onSongChanged cancels any earlier load and resets state to the new song.
 * It then starts one coroutine that fetches the server copy, merges plugin lyrics, adds plugin
 * info text and loads recommended artists, writing state after each step.
 */
package luci.sixsixsix.powerampache2.presentation.screens_detail.song_detail

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import luci.sixsixsix.powerampache2.domain.errors.ErrorHandler
import luci.sixsixsix.powerampache2.domain.models.Artist
import luci.sixsixsix.powerampache2.domain.models.Song
import luci.sixsixsix.powerampache2.domain.usecase.ServerInfoStateFlowUseCase
import luci.sixsixsix.powerampache2.domain.usecase.artists.RecommendedArtistsUseCase
import luci.sixsixsix.powerampache2.domain.usecase.plugin.IsChromecastPluginInstalled
import luci.sixsixsix.powerampache2.domain.usecase.plugin.IsInfoPluginInstalled
import luci.sixsixsix.powerampache2.domain.usecase.plugin.IsLyricsPluginInstalledUseCase
import luci.sixsixsix.powerampache2.domain.usecase.plugin.LyricsFromPluginUseCase
import luci.sixsixsix.powerampache2.domain.usecase.plugin.SongDataFromPluginUseCase
import luci.sixsixsix.powerampache2.domain.usecase.songs.SongFromIdUseCase
import javax.inject.Inject

data class SongDetailState(
    val song: Song? = null,
    val recommendedArtists: List<Artist> = emptyList(),
    val songInfo: String? = null,
    val isChromecastPluginInstalled: Boolean = false,
)

/** The playing song as the server and the installed plugins know it. */
class SongDetailViewModel(
    context: Context,
    serverInfoStateFlowUseCase: ServerInfoStateFlowUseCase,
    private val songFromIdUseCase: SongFromIdUseCase,
    private val recommendedArtistsUseCase: RecommendedArtistsUseCase,
    private val isLyricsPluginInstalledUseCase: IsLyricsPluginInstalledUseCase,
    private val getLyricsUrlFromPluginUseCase: LyricsFromPluginUseCase,
    private val isInfoPluginInstalled: IsInfoPluginInstalled,
    private val getSongInfoPluginUseCase: SongDataFromPluginUseCase,
    private val isChromecastPluginInstalled: IsChromecastPluginInstalled,
) : ViewModel() {
    @Inject
    lateinit var errorHandler: ErrorHandler
    var state by mutableStateOf(SongDetailState())
        private set
    val serverInfo = serverInfoStateFlowUseCase()
    private var songJob: Job? = null

    fun onSongChanged(song: Song?) {
        // The state is rebuilt from a fresh SongDetailState, so the last song's info text and
        // artists vanish at once. The Chromecast check reruns on every change.
        songJob?.cancel()
        state = SongDetailState(song = song, isChromecastPluginInstalled = isChromecastPluginInstalled())
        // A null song stops here, leaving an empty state and no load.
        song ?: return
        songJob = viewModelScope.launch {
            // If the server lookup fails, the error is reported and the given song is used
            // instead, so the later steps still run.
            val serverSong = runCatching { songFromIdUseCase(song.mediaId) }
                .getOrElse { errorHandler("SongDetailViewModel", it); song }
            // Plugin lyrics are fetched only with the lyrics plugin installed. A null or blank
            // result keeps the server copy's lyrics untouched.
            val pluginLyrics = if (isLyricsPluginInstalledUseCase()) getLyricsUrlFromPluginUseCase(serverSong) else null
            state = state.copy(
                song = if (pluginLyrics.isNullOrBlank()) serverSong else serverSong.copy(lyrics = pluginLyrics)
            )
            if (isInfoPluginInstalled()) state = state.copy(songInfo = getSongInfoPluginUseCase(serverSong))
            // Recommendations use the artist id of the song passed in. On failure the list stays
            // empty and the error is reported.
            runCatching { recommendedArtistsUseCase(song.artistId) }
                .onSuccess { state = state.copy(recommendedArtists = it) }
                .onFailure { errorHandler("SongDetailViewModel", it) }
        }
    }
}
