/*
 * Reads and writes the logged-in user's local settings in the database, and the player buffer
 * settings in shared preferences. The database settings flow per user and show defaults until
 * first written. The player settings are read fresh on each call.
 */
package luci.sixsixsix.powerampache2.data

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import luci.sixsixsix.powerampache2.data.local.MusicDatabase
import luci.sixsixsix.powerampache2.data.local.entities.toLocalSettings
import luci.sixsixsix.powerampache2.data.local.entities.toLocalSettingsEntity
import luci.sixsixsix.powerampache2.data.local.localSettingsFlow
import luci.sixsixsix.powerampache2.domain.SettingsRepository
import luci.sixsixsix.powerampache2.domain.models.LocalSettings
import luci.sixsixsix.powerampache2.domain.models.PlayerSettings
import luci.sixsixsix.powerampache2.domain.utils.SharedPreferencesManager

class SettingsRepositoryImpl(
    private val db: MusicDatabase,
    private val sharedPreferencesManager: SharedPreferencesManager,
) : SettingsRepository {
    private val dao = db.dao
    /**
     * Serialises updateSettings so that two concurrent updates can't both read the same old
     * settings and lose one change.
     */
    private val updates = Mutex()

    override val settingsLiveData = dao.localSettingsFlow().map { it.toLocalSettings() }

    /** One change at a time, each on the settings the one before left. */
    override suspend fun updateSettings(update: LocalSettings.() -> LocalSettings) = updates.withLock {
        // Reads the current value once, applies the update and writes the whole row back by
        // username, replacing the old one.
        dao.writeSettings(settingsLiveData.first().update().toLocalSettingsEntity())
    }

    override fun getPlayerSettings() = with(sharedPreferencesManager) {
        // A new snapshot of the stored values, which later saves don't change.
        PlayerSettings(backBuffer, minBuffer, maxBuffer, bufferForPlayback, bufferForPlaybackAfterRebuffer, useOkHttpForExoPlayer)
    }

    /** Saves [playerSettings], or the defaults when null. */
    override fun savePlayerSettings(playerSettings: PlayerSettings?) = with(sharedPreferencesManager) {
        // Returns right after reset, leaving the fields below untouched.
        if (playerSettings == null) return reset()
        backBuffer = playerSettings.backBuffer
        minBuffer = playerSettings.minBuffer
        maxBuffer = playerSettings.maxBuffer
        bufferForPlayback = playerSettings.bufferForPlayback
        bufferForPlaybackAfterRebuffer = playerSettings.bufferForPlaybackAfterRebuffer
        useOkHttpForExoPlayer = playerSettings.isUseOkHttpPlayer
    }
}
