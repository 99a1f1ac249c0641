package prefs

/** The key-value settings (see [PreferenceStore]) for the question and conflict dialogs. */
object PrefsStore {
    @JvmStatic
    fun getBoolean(key: String, default: Boolean): Boolean = PreferenceStore.instance.getBoolean(key, default)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = PreferenceStore.instance.write(value, key)

    @JvmStatic
    fun putInt(value: Int, key: String) = PreferenceStore.instance.write(value, key)
}
