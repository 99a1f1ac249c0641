package prefs

import app.events.AppPreferences

/** Stores [value] under [key] in the app's preferences (applied in the background). */
fun AppPreferences.putPreference(key: String, value: Boolean) {
    prefs.edit().putBoolean(key, value).apply()
}

/** Stores [value] under [key] in [preferences]; the same as the extension form. */
@JvmName("putPreferenceOf")
fun putPreference(preferences: AppPreferences, key: String, value: Boolean) = preferences.putPreference(key, value)
