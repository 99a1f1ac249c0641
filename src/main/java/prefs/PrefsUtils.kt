package prefs

import android.content.SharedPreferences

/**
 * Reads the settings (see [PreferenceStore]); [putBoolean] writes to the preferences file that the
 * debug screen passes, such as its "debug_prefs".
 */
object PrefsUtils {
    @JvmStatic
    fun getBoolean(key: String, default: Boolean): Boolean = PreferenceStore.instance.getBoolean(key, default)

    @JvmStatic
    fun <T> getInt(default: T, key: String): T = PreferenceStore.instance.read(default, key)

    @JvmStatic
    fun putBoolean(prefs: SharedPreferences?, key: String, value: Boolean) {
        prefs?.edit()?.putBoolean(key, value)?.apply()
    }
}
