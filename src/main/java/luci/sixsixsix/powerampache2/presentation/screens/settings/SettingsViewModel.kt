package luci.sixsixsix.powerampache2.presentation.screens.settings

import androidx.lifecycle.ViewModel
import luci.sixsixsix.powerampache2.domain.MusicRepository

class SettingsViewModel(
    private val musicRepository: MusicRepository,
) : ViewModel() {
    val userStateFlow = musicRepository.userLiveData
    val serverInfoStateFlow = musicRepository.serverInfoStateFlow
}
