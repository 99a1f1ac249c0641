package app.storage

import prefs.PreferenceStore

/** The app's key-value settings store (MMKV, see [PreferenceStore]). */
object KeyValueStore {
    /** The store itself, for reads and presence checks. */
    @JvmField
    val store: PreferenceStore.Store = PreferenceStore.instance

    /** Stores [value] under [key]; the value comes first, as with the other writers. */
    @JvmStatic
    fun putString(value: String?, key: String) = PreferenceStore.put(value, key)
}
