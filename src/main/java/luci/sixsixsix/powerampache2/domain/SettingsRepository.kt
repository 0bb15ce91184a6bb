package luci.sixsixsix.powerampache2.domain

import kotlinx.coroutines.flow.Flow
import luci.sixsixsix.powerampache2.domain.models.SortOrder

/** The logged-in user's settings, kept in the database. */
interface SettingsRepository {
    val playlistSongsSortingFlow: Flow<SortOrder>
    suspend fun savePlaylistSongsSorting(sortOrder: SortOrder)
}
