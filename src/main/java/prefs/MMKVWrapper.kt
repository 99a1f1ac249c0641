package prefs

/** Reads a flag of the MMKV settings store (see [PreferenceStore]). */
object MMKVWrapper {
    @JvmStatic
    fun getBoolean(key: String, default: Boolean): Boolean = PreferenceStore.instance.getBoolean(key, default)
}
