package luci.sixsixsix.powerampache2.data

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import luci.sixsixsix.powerampache2.data.local.MusicDatabase
import luci.sixsixsix.powerampache2.data.local.entities.LocalSettingsEntity
import luci.sixsixsix.powerampache2.data.local.localSettingsFlow
import luci.sixsixsix.powerampache2.domain.SettingsRepository
import luci.sixsixsix.powerampache2.domain.models.SortOrder

class SettingsRepositoryImpl(private val db: MusicDatabase) : SettingsRepository {
    private val dao = db.dao

    override val playlistSongsSortingFlow =
        dao.localSettingsFlow().map { SortOrder.valueOf(it.playlistSongsSorting) }

    override suspend fun savePlaylistSongsSorting(sortOrder: SortOrder) =
        updateSettings { copy(playlistSongsSorting = sortOrder.name) }

    private suspend fun updateSettings(update: LocalSettingsEntity.() -> LocalSettingsEntity) =
        dao.writeSettings(dao.localSettingsFlow().first().update())
}
