/*
 * Gives the screens one shared view of the library and the player. The song list comes from the
 * repository, while the current song, queue and media state pass straight through from the
 * playlist manager and the media handler. Actions run in viewModelScope, and refreshes and queue
 * changes report failures to errorHandler under the tag "MainViewModel" instead of throwing.
 */
package luci.sixsixsix.powerampache2.presentation.screens.main.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import luci.sixsixsix.powerampache2.data.remote.worker.SongDownloadWorker
import luci.sixsixsix.powerampache2.domain.SongsRepository
import luci.sixsixsix.powerampache2.domain.errors.ErrorHandler
import luci.sixsixsix.powerampache2.domain.models.Song
import luci.sixsixsix.powerampache2.player.MusicPlaylistManager
import luci.sixsixsix.powerampache2.player.PlayerEvent
import luci.sixsixsix.powerampache2.player.SimpleMediaServiceHandler

/** The songs, the song playing, the queue and the player's controls, shared by the screens. */
class MainViewModel(
    application: Application,
    private val songsRepository: SongsRepository,
    playlistManager: MusicPlaylistManager,
    private val simpleMediaServiceHandler: SimpleMediaServiceHandler,
    private val errorHandler: ErrorHandler,
) : AndroidViewModel(application) {
    /**
     * Collected from creation on; it holds an empty list until the repository first emits, so an
     * empty value can also mean not loaded yet.
     */
    val songs = songsRepository.getSongs().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val currentSong = playlistManager.currentSongState
    val queue = playlistManager.queueState
    val mediaState = simpleMediaServiceHandler.simpleMediaState

    fun refreshSongs() = viewModelScope.launch {
        try {
            songsRepository.refreshSongs()
        } catch (e: Exception) {
            errorHandler("MainViewModel", e)
        }
    }

    /** Makes [songs] the queue and plays the one at [startIndex]. */
    fun playSongs(songs: List<Song>, startIndex: Int) = viewModelScope.launch {
        try {
            // The songs' URIs are resolved first, then handed over with the songs and the start
            // index; if either call throws, the error goes to errorHandler.
            simpleMediaServiceHandler.setQueue(songs, songsRepository.getSongUris(songs), startIndex)
        } catch (e: Exception) {
            errorHandler("MainViewModel", e)
        }
    }

    fun onPlayerEvent(event: PlayerEvent) = simpleMediaServiceHandler.onPlayerEvent(event)

    /** Downloads [song] in the background, through WorkManager. */
    fun downloadSong(song: Song) {
        // Each call enqueues a separate one-time request whose only input is the song's mediaId
        // under KEY_SONG_ID. Two taps on the same song queue two downloads. The application
        // context ties the work to WorkManager, not to this view model.
        WorkManager.getInstance(getApplication()).enqueue(
            OneTimeWorkRequestBuilder<SongDownloadWorker>()
                .setInputData(workDataOf(SongDownloadWorker.KEY_SONG_ID to song.mediaId))
                .build()
        )
    }
}
