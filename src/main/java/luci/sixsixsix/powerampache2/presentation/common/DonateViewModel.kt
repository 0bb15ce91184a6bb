package luci.sixsixsix.powerampache2.presentation.common

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import luci.sixsixsix.powerampache2.player.MusicPlaylistManager
import javax.inject.Inject

/** Opens a donation page in the browser; says so in the app's messages when none can. */
class DonateViewModel @Inject constructor(
    private val application: Application,
    private val playlistManager: MusicPlaylistManager,
) : AndroidViewModel(application) {
    fun donate(url: String) = try {
        application.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    } catch (e: ActivityNotFoundException) {
        playlistManager.addNotification(url)
    }
}
