/*
 * Hands out the repository's server info state flow unchanged.
 */
package luci.sixsixsix.powerampache2.domain.usecase

import luci.sixsixsix.powerampache2.domain.MusicRepository

class ServerInfoStateFlowUseCase(private val musicRepository: MusicRepository) {
    operator fun invoke() = musicRepository.serverInfoStateFlow
}
