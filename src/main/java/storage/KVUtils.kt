package storage

import prefs.PreferenceStore

/** Writes a String setting (see [PreferenceStore]), value first. */
object KVUtils {
    @JvmStatic
    fun putString(value: String?, key: String) = PreferenceStore.instance.write(value, key)
}
