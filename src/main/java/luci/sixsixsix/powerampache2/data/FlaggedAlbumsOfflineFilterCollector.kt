/*
 * Forwards album lists downstream, keeping only albums the repository reports as offline when
 * offline mode is on. The flag is fixed at construction.
 */
package luci.sixsixsix.powerampache2.data

import kotlinx.coroutines.flow.FlowCollector
import luci.sixsixsix.powerampache2.domain.models.Album

class FlaggedAlbumsOfflineFilterCollector(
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
                // With offline mode off, the received list instance is passed through unchanged.
                albums
            }
        )
    }
}
