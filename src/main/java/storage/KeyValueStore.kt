package storage

import prefs.PreferenceStore

/** The key-value settings (see [PreferenceStore]); writes take the value first. */
object KeyValueStore {
    @JvmStatic
    fun getBoolean(key: String, default: Boolean): Boolean = PreferenceStore.instance.getBoolean(key, default)

    @JvmStatic
    fun getLong(key: String): Long = PreferenceStore.instance.getLong(key, 0L)

    @JvmStatic
    fun put(value: Any?, key: String) = PreferenceStore.instance.write(value, key)
}
