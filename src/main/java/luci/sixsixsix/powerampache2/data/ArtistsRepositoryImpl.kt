/*
 * Fetches similar artists and search results straight from the server, with no caching. A server
 * error throws through throwIfError, and a missing list becomes empty.
 */
package luci.sixsixsix.powerampache2.data

import luci.sixsixsix.powerampache2.data.local.entities.toArtist
import luci.sixsixsix.powerampache2.data.remote.MainNetwork
import luci.sixsixsix.powerampache2.domain.ArtistsRepository
import luci.sixsixsix.powerampache2.domain.models.Artist

class ArtistsRepositoryImpl(private val api: MainNetwork) : ArtistsRepository {
    override suspend fun getRecommendedArtists(artistId: String): List<Artist> =
        api.getSimilarArtists(artistId).apply { throwIfError() }.artists.orEmpty().map { it.toArtist() }

    override suspend fun searchArtists(query: String): List<Artist> =
        api.getArtists(query).apply { throwIfError() }.artists.orEmpty().map { it.toArtist() }
}
