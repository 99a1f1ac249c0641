package config

import android.content.Context
import android.content.SharedPreferences
import prefs.PreferenceStore

/**
 * The settings as the ad, security and notification code reads them: remote values (see
 * [RemoteConfig]) by key with a default, the local key-value settings (see [PreferenceStore]) for
 * the stored times and flags, and the app's "Prefs" preferences file.
 */
object ConfigStore {
    const val PREFS_NAME = "Prefs"

    @JvmStatic
    fun getString(key: String, defaultValue: String): String = RemoteConfig.getString(key, defaultValue)

    /** The remote value under [key]; a null key gives [defaultValue]. */
    @JvmStatic
    fun getConfigString(key: String?, defaultValue: String): String =
        if (key.isNullOrEmpty()) defaultValue else RemoteConfig.getString(key, defaultValue)

    @JvmStatic
    fun getValue(key: String, defaultValue: String): String = RemoteConfig.getString(key, defaultValue)

    /** The rating prompt's JSON settings (e.g. {"show_rate": 1}), or "" when none were delivered. */
    @JvmStatic
    fun getRateConfig(context: Context): String = app.config.RemoteConfig.getConfigJson(context)

    @JvmStatic
    fun getConfigValue(key: String, defaultValue: String): String = RemoteConfig.getString(key, defaultValue)

    @JvmStatic
    fun getInt(context: Context?, group: String?, key: String, defaultValue: Int): Int =
        RemoteConfig.getInt(context, group, key, defaultValue)

    @JvmStatic
    fun getLong(key: String): Long = PreferenceStore.instance.getLong(key, 0L)

    @JvmStatic
    fun getSavedLong(key: String): Long = PreferenceStore.instance.getLong(key, 0L)

    @JvmStatic
    fun put(value: Any?, key: String) = PreferenceStore.instance.write(value, key)

    @JvmStatic
    fun putLong(value: Long, key: String) = PreferenceStore.instance.write(value, key)

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
}
