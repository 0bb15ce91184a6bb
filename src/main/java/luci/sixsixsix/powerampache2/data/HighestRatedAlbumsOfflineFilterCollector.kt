/*
 * Filters each album list before passing it downstream. When offline mode is enabled, only albums
 * for which the repository's isAlbumOffline returns true are kept.
 */
package luci.sixsixsix.powerampache2.data

import kotlinx.coroutines.flow.FlowCollector
import luci.sixsixsix.powerampache2.domain.models.Album

class HighestRatedAlbumsOfflineFilterCollector(
    private val collector: FlowCollector<List<Album>>,
    private val isOfflineModeEnabled: Boolean,
    private val repository: AlbumsRepositoryImpl
): FlowCollector<List<Album>> {
    override suspend fun emit(albums: List<Album>) {
        collector.emit(
            if (isOfflineModeEnabled) {
                albums.filter { album ->
                    repository.isAlbumOffline(album)
                }
            } else {
                // Offline mode off: the list goes downstream as is, including albums not stored
                // locally.
                albums
            }
        )
    }
}
