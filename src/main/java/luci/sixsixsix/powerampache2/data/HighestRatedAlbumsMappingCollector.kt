/*
 * Adapts an album collector to accept album entity lists, mapping each entity to an album and
 * emitting the resulting list downstream.
 */
package luci.sixsixsix.powerampache2.data

import kotlinx.coroutines.flow.FlowCollector
import luci.sixsixsix.powerampache2.data.local.entities.AlbumEntity
import luci.sixsixsix.powerampache2.data.local.entities.toAlbum
import luci.sixsixsix.powerampache2.domain.models.Album

class HighestRatedAlbumsMappingCollector(private val collector: FlowCollector<List<Album>>)
    : FlowCollector<List<AlbumEntity>> {
    /**
     * Emits exactly one mapped list per received entity list, with the same length and order.
     */
    override suspend fun emit(value: List<AlbumEntity>) {
        // An empty list maps to an empty list.
        collector.emit(value.map { it.toAlbum() })
    }
}
