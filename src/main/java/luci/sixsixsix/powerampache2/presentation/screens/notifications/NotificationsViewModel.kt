/*
 * Exposes the playlist manager's notification state unchanged for NotificationsScreen to collect.
 */
package luci.sixsixsix.powerampache2.presentation.screens.notifications

import androidx.lifecycle.ViewModel
import luci.sixsixsix.powerampache2.player.MusicPlaylistManager
import javax.inject.Inject

class NotificationsViewModel @Inject constructor(playlistManager: MusicPlaylistManager) : ViewModel() {
    val notifications = playlistManager.notificationsState
}
