package prefs

/**
 * The key-value settings again, under the name that the clean, story and security screens use; it
 * reads and writes the same store as [PreferenceStore]. Writes take the value first, except
 * [putBoolean] with the key first, which some callers use.
 */
object PrefStore {
    @JvmField
    val prefs: PreferenceStore.Store = PreferenceStore.instance

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, default: Boolean = false): Boolean = prefs.getBoolean(key, default)

    @JvmStatic
    fun getLong(key: String): Long = prefs.getLong(key, 0L)

    @JvmStatic
    fun getLongValue(key: String): Long = prefs.getLong(key, 0L)

    @JvmStatic
    fun <T> getInt(default: T, key: String): T = prefs.read(default, key)

    @JvmStatic
    fun put(value: Any?, key: String) = prefs.write(value, key)

    @JvmStatic
    fun putValue(value: Any?, key: String) = prefs.write(value, key)

    @JvmStatic
    fun putBoolean(value: Boolean, key: String) = prefs.write(value, key)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = prefs.write(value, key)

    @JvmStatic
    fun putInt(value: Int, key: String) = prefs.write(value, key)

    @JvmStatic
    fun putLong(value: Long, key: String) = prefs.write(value, key)

    @JvmStatic
    fun putString(value: String?, key: String) = prefs.write(value, key)
}
