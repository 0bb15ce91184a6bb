/*
 * Keeps the player's buffer sizes, in milliseconds, and its OkHttp streaming switch in private
 * shared preferences. Each property reads or writes its key on every access. Unset keys read as
 * Media3's DefaultLoadControl defaults and as true, and reset clears every key so that they read
 * as those defaults again.
 */
package luci.sixsixsix.powerampache2.domain.utils

import android.content.Context
import androidx.media3.exoplayer.DefaultLoadControl

/** The app's settings kept outside the database: the player's, read when the player is built. */
class SharedPreferencesManager(context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * A write counts only when the player is next built. Values are not checked here; AppModule
     * falls back to all defaults when Media3 refuses the combination.
     */
    var backBuffer by IntPreference("backBuffer", DefaultLoadControl.DEFAULT_BACK_BUFFER_DURATION_MS)
    var minBuffer by IntPreference("minBuffer", DefaultLoadControl.DEFAULT_MIN_BUFFER_MS)
    var maxBuffer by IntPreference("maxBuffer", DefaultLoadControl.DEFAULT_MAX_BUFFER_MS)
    var bufferForPlayback by IntPreference("bufferForPlayback", DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS)
    var bufferForPlaybackAfterRebuffer by IntPreference(
        "bufferForPlaybackAfterRebuffer", DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS
    )
    var useOkHttpForExoPlayer: Boolean
        get() = preferences.getBoolean(KEY_USE_OKHTTP, true)
        set(value) = preferences.edit().putBoolean(KEY_USE_OKHTTP, value).apply()

    /** Back to the player's defaults. */
    fun reset() = preferences.edit().clear().apply()

    /**
     * Reads the stored value on every get, so a value changed elsewhere is seen at once; apply()
     * commits in memory at once and writes to disk in the background.
     */
    private inner class IntPreference(private val key: String, private val default: Int) {
        operator fun getValue(thisRef: Any, property: Any) = preferences.getInt(key, default)
        operator fun setValue(thisRef: Any, property: Any, value: Int) =
            preferences.edit().putInt(key, value).apply()
    }

    companion object {
        private const val PREFERENCES_NAME = "luci.sixsixsix.powerampache2.preferences"
        private const val KEY_USE_OKHTTP = "useOkHttpForExoPlayer"
    }
}
