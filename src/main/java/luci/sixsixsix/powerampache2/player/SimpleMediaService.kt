/*
 * Wraps the player taken from the application's graph in a media session built on create, returns
 * that one session to every controller that asks, and on destroy stops playback and releases the
 * session.
 */
package luci.sixsixsix.powerampache2.player

import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import luci.sixsixsix.powerampache2.MusicApplication

/** The app's media session service: shows the player to the system while music plays. */
class SimpleMediaService : MediaSessionService() {
    private var mediaSession: MediaSession? = null

    override fun onCreate() {
        super.onCreate()
        mediaSession = MediaSession.Builder(this, (application as MusicApplication).graph.playerProvider.get()).build()
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo) = mediaSession

    override fun onDestroy() {
        mediaSession?.run {
            player.stop()
            release()
        }
        // Nulled so that a later onGetSession returns null.
        mediaSession = null
        super.onDestroy()
    }
}
