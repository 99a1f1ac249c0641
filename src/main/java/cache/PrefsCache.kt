package cache

import prefs.PreferenceStore

/**
 * The fast key-value store that the settings classes read first (MMKV, or its SharedPreferences
 * fallback where MMKV cannot load): the same store as [PreferenceStore]. Values read from the
 * old SharedPreferences are copied in here, so later reads are served from it.
 */
object PrefsCache {

    @JvmField
    val store: PreferenceStore.Store = PreferenceStore.instance

    @JvmStatic
    fun getInt(default: Int, key: String): Int = store.getInt(key, default)

    @JvmStatic
    fun getBoolean(key: String, default: Boolean): Boolean = store.getBoolean(key, default)

    /** Stores [value] (Boolean, Int, Long, Float, String or a set of strings) under [key]. */
    @JvmStatic
    fun put(value: Any?, key: String) = store.write(value, key)
}
