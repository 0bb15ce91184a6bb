package luci.sixsixsix.powerampache2.domain

import kotlinx.coroutines.flow.Flow
import luci.sixsixsix.powerampache2.domain.models.LocalSettings
import luci.sixsixsix.powerampache2.domain.models.PlayerSettings

/** The logged-in user's settings, kept in the database, and the player's. */
interface SettingsRepository {
    val settingsLiveData: Flow<LocalSettings>
    suspend fun updateSettings(update: LocalSettings.() -> LocalSettings)
    fun getPlayerSettings(): PlayerSettings
    fun savePlayerSettings(playerSettings: PlayerSettings?)
}
