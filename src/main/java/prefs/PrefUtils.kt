package prefs

/** The key-value settings (see [PreferenceStore]): [put] takes the value first, [putBoolean] the key. */
object PrefUtils {
    @JvmStatic
    fun put(value: Any?, key: String) = PreferenceStore.instance.write(value, key)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = PreferenceStore.instance.write(value, key)
}
