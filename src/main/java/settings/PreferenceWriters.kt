package settings

import app.events.AppPreferences

/** Stores [value] under [key] in the app's preferences (applied in the background). */
fun AppPreferences.putPreference(key: String, value: Boolean) {
    prefs.edit().putBoolean(key, value).apply()
}

/** Stores [value] under [key] in the app's preferences; the same as [putPreference]. */
fun AppPreferences.savePreference(key: String, value: Boolean) = putPreference(key, value)
