package app.settings

import app.prefs.PrefsUtil as Prefs

/** Writes to the app's "Prefs" preference file, value first and key second (see [app.prefs.PrefsUtil]). */
object SettingsStore {
    @JvmStatic
    fun putInt(value: Int, key: String) = app.prefs.PrefsUtil.putInt(key, value)
}
