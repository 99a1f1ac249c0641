package app.prefs

/**
 * The app's key-value settings as the callers of this package name them. It is the same store as
 * [prefs.PreferenceStore] (the default MMKV file) and only forwards to it, so a value written
 * through either is read by both. Writes take the value first and the key second; a typed read
 * takes the type of its default.
 */
object PreferenceStore {

    @JvmField
    val instance: prefs.PreferenceStore.Store = prefs.PreferenceStore.instance

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, default: Boolean = false): Boolean = instance.getBoolean(key, default)

    /** The stored Long, 0 when the key is absent; boxed, as its Java callers unbox it themselves. */
    @JvmStatic
    fun getLong(key: String): Long? = instance.getLong(key, 0L)

    @JvmStatic
    fun <T> get(default: T, key: String): T = instance.read(default, key)

    @JvmStatic
    fun <T> getInt(default: T, key: String): T = instance.read(default, key)

    @JvmStatic
    fun put(value: Any?, key: String) = instance.write(value, key)

    @JvmStatic
    fun putValue(value: Any?, key: String) = instance.write(value, key)

    @JvmStatic
    fun putInt(value: Int, key: String) = instance.write(value, key)

    @JvmStatic
    fun putString(value: String?, key: String) = instance.write(value, key)
}
