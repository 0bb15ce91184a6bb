/*
 * Applies the offline filter collector to every collection of the wrapped album-list flow, using
 * the flag and repository supplied when this flow is constructed.
 */
package luci.sixsixsix.powerampache2.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import luci.sixsixsix.powerampache2.domain.models.Album

/**
 * Keeps only albums available offline when offline mode is enabled
 */
class HighestRatedAlbumsOfflineFilterFlow(
    private val flow: Flow<List<Album>>,
    private val isOfflineModeEnabled: Boolean,
    private val repository: AlbumsRepositoryImpl
) : Flow<List<Album>> {
    override suspend fun collect(collector: FlowCollector<List<Album>>) {
        // The flag is not re-read on later emissions, so a mode change needs a new flow instance.
        flow.collect(HighestRatedAlbumsOfflineFilterCollector(collector, isOfflineModeEnabled, repository))
    }
}
