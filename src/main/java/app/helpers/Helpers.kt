package app.helpers

import app.events.AppPreferences

/** Small helpers of the deferred tasks. */
object Helpers {

    /** Stores [value] under [key] in the preferences of [config]. */
    @JvmStatic
    fun putBoolean(config: AppPreferences, key: String, value: Boolean) {
        config.prefs.edit().putBoolean(key, value).apply()
    }

    /** [first] followed by [second] ("" for a null part). */
    @JvmStatic
    fun concat(first: String?, second: String?): String = (first ?: "") + (second ?: "")
}
