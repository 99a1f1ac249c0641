package app.storage

/**
 * The app's key-value settings (value first, key second) for the Java and Kotlin callers of this
 * package; the store is [prefs.PreferenceStore].
 */
object FileWriter {
    @JvmStatic
    fun putLong(value: Long, key: String) = prefs.PreferenceStore.putLong(value, key)

    @JvmStatic
    fun write(value: Any?, key: String) = prefs.PreferenceStore.put(value, key)
}
