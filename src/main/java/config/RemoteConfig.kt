package config

import android.content.Context

/**
 * The remotely tuned settings, read from the one store that [app.config.RemoteConfig] keeps
 * (values arrive as strings; a key never delivered gives the caller's default). The Context
 * arguments of some forms are the callers'; the store is the app's either way.
 */
object RemoteConfig {
    @JvmStatic
    fun getString(key: String, defaultValue: String): String = app.config.RemoteConfig.getString(key, defaultValue)

    @JvmStatic
    fun getBoolean(context: Context?, key: String, defaultValue: Boolean): Boolean =
        app.config.RemoteConfig.getBoolean(key, defaultValue)

    @JvmStatic
    fun getInt(key: String, defaultValue: Int): Int =
        app.config.RemoteConfig.getString(key, "").trim().toIntOrNull() ?: defaultValue

    /** [group] names no separate store; the value is the one under [key]. */
    @JvmStatic
    fun getInt(context: Context?, group: String?, key: String, defaultValue: Int): Int = getInt(key, defaultValue)

    /** The ad order (a JSON string) delivered for the placement [key], or "" when none was. */
    @JvmStatic
    fun getOrder(context: Context?, key: String): String = app.config.RemoteConfig.getString(key, "")

    /** True for null or "" (as the ad adapters test the texts they got). */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}
