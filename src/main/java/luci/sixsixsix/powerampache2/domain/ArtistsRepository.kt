/*
 * Declares artist lookups: artists recommended for a given artist, and search by text.
 */
package luci.sixsixsix.powerampache2.domain

import luci.sixsixsix.powerampache2.domain.models.Artist

interface ArtistsRepository {
    suspend fun getRecommendedArtists(artistId: String): List<Artist>
    suspend fun searchArtists(query: String): List<Artist>
}
