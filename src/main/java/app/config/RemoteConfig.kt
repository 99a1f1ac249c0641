package app.config

import android.content.Context
import android.content.SharedPreferences
import app.cache.util.ColorResolver

/**
 * The remotely tuned settings (ad placements, feature switches, scan limits). Values arrive as
 * strings through [update] or [put], are kept in the "remote_config" preferences so they survive
 * restarts, and are read with a default for keys that were never delivered.
 */
object RemoteConfig {
    private const val PREFS_NAME = "remote_config"

    /** The key of the JSON object that tunes the rating prompt (e.g. {"show_rate": 1}). */
    const val KEY_RATE_CONFIG = "ad_config_rate"

    @Volatile
    private var prefs: SharedPreferences? = null

    private fun prefs(context: Context? = null): SharedPreferences {
        prefs?.let { return it }
        val app = (context ?: ColorResolver.currentApplication()).applicationContext
        return app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).also { prefs = it }
    }

    @JvmStatic
    fun getString(key: String, defaultValue: String): String =
        prefs().getString(key, null) ?: defaultValue

    /** "true"/"yes"/"1" read as true, "false"/"no"/"0" as false; anything else gives the default. */
    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        when (prefs().getString(key, null)?.trim()?.lowercase()) {
            "true", "yes", "1" -> true
            "false", "no", "0" -> false
            else -> defaultValue
        }

    @JvmStatic
    fun getLong(key: String, defaultValue: Long): Long =
        prefs().getString(key, null)?.trim()?.toLongOrNull() ?: defaultValue

    /** The rating prompt's JSON settings, or "" when none were delivered. */
    @JvmStatic
    fun getConfigJson(context: Context): String = prefs(context).getString(KEY_RATE_CONFIG, null) ?: ""

    @JvmStatic
    fun put(key: String, value: String) {
        prefs().edit().putString(key, value).apply()
    }

    /** Stores a delivered set of values, replacing earlier values of the same keys. */
    @JvmStatic
    fun update(values: Map<String, String>) {
        val editor = prefs().edit()
        for ((key, value) in values) editor.putString(key, value)
        editor.apply()
    }
}
