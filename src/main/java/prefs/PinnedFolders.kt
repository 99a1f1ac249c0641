package prefs

/** Writes the "new" marks of the folder lists to the settings (see [PreferenceStore]), key first. */
object PinnedFolders {
    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = PreferenceStore.instance.write(value, key)
}
