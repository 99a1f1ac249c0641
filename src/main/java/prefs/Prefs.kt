package prefs

/**
 * The key-value settings under the name that the guide, debug and player screens use; the same
 * store as [PreferenceStore]. Writes take the value first, typed reads take the type of the default.
 */
object Prefs {
    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, default: Boolean = false): Boolean = PreferenceStore.instance.getBoolean(key, default)

    @JvmStatic
    fun <T> get(default: T, key: String): T = PreferenceStore.instance.read(default, key)

    @JvmStatic
    fun put(value: Any?, key: String) = PreferenceStore.instance.write(value, key)

    @JvmStatic
    fun putBoolean(value: Boolean, key: String) = PreferenceStore.instance.write(value, key)
}
