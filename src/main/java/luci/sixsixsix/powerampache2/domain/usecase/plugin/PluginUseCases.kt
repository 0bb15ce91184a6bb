package luci.sixsixsix.powerampache2.domain.usecase.plugin

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import luci.sixsixsix.powerampache2.domain.models.Song

/**
 * Plugins are other apps. The app finds them through the package manager and asks them through
 * their content provider: `content://<package>.provider/<path>` with the song's title, artist and
 * album as selection arguments; the answer is the first column of the first row.
 */
const val LYRICS_PLUGIN_PACKAGE = "luci.sixsixsix.powerampache2.plugin.lyrics"
const val INFO_PLUGIN_PACKAGE = "luci.sixsixsix.powerampache2.plugin.info"
const val CHROMECAST_PLUGIN_PACKAGE = "luci.sixsixsix.powerampache2.plugin.chromecast"

private fun Context.isPluginInstalled(pluginPackage: String) = try {
    packageManager.getPackageInfo(pluginPackage, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}

private suspend fun Context.askPlugin(pluginPackage: String, path: String, song: Song) =
    withContext(Dispatchers.IO) {
        contentResolver.query(
            Uri.parse("content://$pluginPackage.provider/$path"), null, null,
            arrayOf(song.title, song.artistName, song.albumName), null
        )?.use { if (it.moveToFirst()) it.getString(0) else null }
    }

class IsLyricsPluginInstalledUseCase(private val context: Context) {
    operator fun invoke() = context.isPluginInstalled(LYRICS_PLUGIN_PACKAGE)
}

class LyricsFromPluginUseCase(private val context: Context) {
    suspend operator fun invoke(song: Song) = context.askPlugin(LYRICS_PLUGIN_PACKAGE, "lyrics", song)
}

class IsInfoPluginInstalled(private val context: Context) {
    operator fun invoke() = context.isPluginInstalled(INFO_PLUGIN_PACKAGE)
}

class SongDataFromPluginUseCase(private val context: Context) {
    suspend operator fun invoke(song: Song) = context.askPlugin(INFO_PLUGIN_PACKAGE, "song", song)
}

class IsChromecastPluginInstalled(private val context: Context) {
    operator fun invoke() = context.isPluginInstalled(CHROMECAST_PLUGIN_PACKAGE)
}
