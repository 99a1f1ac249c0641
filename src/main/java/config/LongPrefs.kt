package config

import app.events.AppPreferences

/** Stores [value] under [key] in the app's preferences (applied in the background). */
fun AppPreferences.putLongPref(key: String, value: Long) {
    prefs.edit().putLong(key, value).apply()
}
