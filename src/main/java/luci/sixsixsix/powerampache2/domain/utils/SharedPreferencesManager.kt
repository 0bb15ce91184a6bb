package luci.sixsixsix.powerampache2.domain.utils

import android.content.Context

/** The app's settings kept outside the database. */
class SharedPreferencesManager(context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val PREFERENCES_NAME = "luci.sixsixsix.powerampache2.preferences"
    }
}
