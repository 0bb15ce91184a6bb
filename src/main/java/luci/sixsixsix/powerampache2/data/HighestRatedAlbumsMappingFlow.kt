/*
 * Exposes a flow of album entity lists as a flow of albums by inserting the mapping collector
 * between upstream and each downstream collector.
 */
package luci.sixsixsix.powerampache2.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import luci.sixsixsix.powerampache2.data.local.entities.AlbumEntity
import luci.sixsixsix.powerampache2.domain.models.Album

/**
 * Converts flowable database entity to a flowable list of albums
 */
class HighestRatedAlbumsMappingFlow(private val flow: Flow<List<AlbumEntity>>)
    : Flow<List<Album>> {
    override suspend fun collect(collector: FlowCollector<List<Album>>) {
        // Each collect call starts a separate collection of the upstream flow.
        flow.collect(HighestRatedAlbumsMappingCollector(collector))
    }
}
