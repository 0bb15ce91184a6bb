/*
 * Passes an artist id to the repository and returns the artists it recommends for that artist.
 */
package luci.sixsixsix.powerampache2.domain.usecase.artists

import luci.sixsixsix.powerampache2.domain.ArtistsRepository

class RecommendedArtistsUseCase(private val artistsRepository: ArtistsRepository) {
    suspend operator fun invoke(artistId: String) = artistsRepository.getRecommendedArtists(artistId)
}
