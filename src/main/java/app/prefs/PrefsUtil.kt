package app.prefs
import app.prefs.PreferenceStore as Prefs

import android.content.Context
import appcontext.AppContextHolder
/**
 * Writes to the app's "Prefs" preference file (the file the settings and the dialogs read through
 * app.intent.PreferenceUtils), key first.
 */
object PrefsUtil {
    private const val PREFS_FILE = "Prefs"

    private fun prefs() = AppContextHolder.get().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        prefs().edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun putInt(key: String, value: Int) {
        prefs().edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun putLong(key: String, value: Long) {
        prefs().edit().putLong(key, value).apply()
    }

    @JvmStatic
    fun putString(key: String, value: String?) {
        prefs().edit().putString(key, value).apply()
    }
}
