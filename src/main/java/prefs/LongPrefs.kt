package prefs

/** Writes a Long setting (see [PreferenceStore]), value first. */
object LongPrefs {
    @JvmStatic
    fun putLong(value: Long, key: String) = PreferenceStore.instance.write(value, key)
}
