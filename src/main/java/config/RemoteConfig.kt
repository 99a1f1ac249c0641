package config

import android.content.Context
import android.content.SharedPreferences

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

    /**
     * The ad side's own preferences: what the ad server last sent (version, update interval, ad
     * codes, extra data) and the click and exit-card counters. [getPrefs] is the same store.
     */
    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(AD_PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun getConfigInt(context: Context?, group: String?, key: String, defaultValue: Int): Int =
        getInt(context, group, key, defaultValue)

    /** The folder the self-promotion files download into, or "" when the app has none. */
    @JvmStatic
    fun getCachePath(context: Context): String = context.cacheDir?.absolutePath ?: ""

    /**
     * The ad order table (a JSON object: placement name, or "AD_INTERSTITIAL" / "AD_R_N" for the
     * defaults, to a JSON array of ad sources, each "name" or "name:percent"), delivered under
     * "ad_order_config"; "" when none was.
     */
    @JvmStatic
    fun getOrderConfig(context: Context?): String = app.config.RemoteConfig.getString(KEY_ORDER_CONFIG, "")

    /**
     * True when [text] holds one of the words listed (comma-separated, any case) under the
     * "ad_block_words" key; with no list delivered no ad text is blocked.
     */
    @JvmStatic
    fun containsBlocked(text: String?): Boolean {
        if (text.isNullOrEmpty()) return false
        val words = app.config.RemoteConfig.getString(KEY_BLOCK_WORDS, "")
        if (words.isBlank()) return false
        val lower = text.lowercase()
        return words.split(',').map { it.trim().lowercase() }.any { it.isNotEmpty() && lower.contains(it) }
    }

    /** An ad text that must not be shown: blank, or holding a blocked word. */
    @JvmStatic
    fun isInvalidText(text: String?): Boolean = text.isNullOrBlank() || containsBlocked(text)

    private const val AD_PREFS = "ad_prefs"
    private const val KEY_BLOCK_WORDS = "ad_block_words"
    private const val KEY_ORDER_CONFIG = "ad_order_config"
}
