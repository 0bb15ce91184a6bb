package luci.sixsixsix.powerampache2.data

import kotlinx.coroutines.flow.FlowCollector
import luci.sixsixsix.powerampache2.data.local.entities.AlbumEntity
import luci.sixsixsix.powerampache2.data.local.entities.toAlbum
import luci.sixsixsix.powerampache2.domain.models.Album

class HighestRatedAlbumsMappingCollector<T>(private val collector: FlowCollector<List<Album>>)
    : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The value must be a List<AlbumEntity>, or the cast fails; an empty list maps to an empty
        // list.
        collector.emit((value as List<AlbumEntity>).map { it.toAlbum() })
    }
}
