package prefsext

import app.events.AppPreferences

/** Stores [value] under [key] in the app's preferences, written in the background. */
fun AppPreferences.saveBoolean(key: String, value: Boolean) {
    prefs.edit().putBoolean(key, value).apply()
}

fun AppPreferences.saveInt(key: String, value: Int) {
    prefs.edit().putInt(key, value).apply()
}
