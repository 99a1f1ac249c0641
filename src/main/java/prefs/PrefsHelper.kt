package prefs

/** Writes an Int setting (see [PreferenceStore]), value first. */
object PrefsHelper {
    @JvmStatic
    fun putInt(value: Int, key: String) = PreferenceStore.instance.write(value, key)
}
