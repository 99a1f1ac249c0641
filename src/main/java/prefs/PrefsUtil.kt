package prefs

/** A flag of the settings (see [PreferenceStore]); the write takes the value first. */
object PrefsUtil {
    @JvmStatic
    fun getBoolean(key: String, default: Boolean): Boolean = PreferenceStore.instance.getBoolean(key, default)

    @JvmStatic
    fun putBoolean(value: Boolean, key: String) = PreferenceStore.instance.write(value, key)
}
