/*
 * Turns a flow of album entity lists into a flow of album lists by wrapping each downstream
 * collector in the matching mapping collector.
 */
package luci.sixsixsix.powerampache2.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import luci.sixsixsix.powerampache2.data.local.entities.AlbumEntity
import luci.sixsixsix.powerampache2.domain.models.Album

/**
 * Converts flowable database entity to a flowable list of albums
 */
class FlaggedAlbumsMappingFlow(private val flow: Flow<List<AlbumEntity>>)
    : Flow<List<Album>> {
    override suspend fun collect(collector: FlowCollector<List<Album>>) {
        // The upstream flow is collected anew on every collect call on this flow.
        flow.collect(FlaggedAlbumsMappingCollector(collector))
    }
}
