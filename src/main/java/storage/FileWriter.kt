package storage

import prefs.PreferenceStore

/**
 * The app's key-value settings under the name most of its callers use; it reads and writes the
 * same store as [PreferenceStore] (the default MMKV file, see there). Writes take the value first
 * and the key second; a typed read takes the type of its default.
 */
object FileWriter {
    @JvmField
    val store: PreferenceStore.Store = PreferenceStore.instance

    @JvmField
    val instance: PreferenceStore.Store = store

    @JvmField
    val sharedPrefs: PreferenceStore.Store = store

    @JvmField
    val cache: PreferenceStore.Store = store

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, default: Boolean = false): Boolean = store.getBoolean(key, default)

    @JvmStatic
    fun readFlag(key: String, default: Boolean): Boolean = store.getBoolean(key, default)

    @JvmStatic
    fun readBoolean(key: String, defaultValue: Boolean): Boolean = store.getBoolean(key, defaultValue)

    @JvmStatic
    fun readInt(def: Int, key: String): Int = store.getInt(key, def)

    @JvmStatic
    fun readLong(key: String): Long = store.getLong(key, 0L)

    /** The flag under [key]; the private folders keep their "shown" marks under their paths. */
    @JvmStatic
    fun isPrivate(key: String, default: Boolean): Boolean = store.getBoolean(key, default)

    @JvmStatic
    fun getLong(key: String): Long = store.getLong(key, 0L)

    /** The Long under [key], or null when it was never written. */
    @JvmStatic
    fun getLongObject(key: String): Long? = if (store.contains(key)) store.getLong(key, 0L) else null

    @JvmStatic
    fun <T> get(default: T, key: String): T = store.read(default, key)

    @JvmStatic
    fun <T> get(key: String, default: T): T = store.read(default, key)

    @JvmStatic
    fun <T> getInt(default: T, key: String): T = store.read(default, key)

    @JvmStatic
    fun <T> getValue(default: T, key: String): T = store.read(default, key)

    @JvmStatic
    fun <T> getInteger(default: T, key: String): T = store.read(default, key)

    @JvmStatic
    fun put(value: Any?, key: String) = store.write(value, key)

    @JvmStatic
    fun write(value: Any?, key: String) = store.write(value, key)

    @JvmStatic
    fun save(value: Any?, key: String) = store.write(value, key)

    @JvmStatic
    fun setConfig(value: Any?, key: String) = store.write(value, key)

    @JvmStatic
    fun writeFlag(value: Any?, key: String) = store.write(value, key)

    @JvmStatic
    fun writeCount(value: Int, key: String) = store.write(value, key)

    @JvmStatic
    fun saveBoolean(value: Boolean, key: String) = store.write(value, key)

    @JvmStatic
    fun saveValue(value: Any?, key: String) = store.write(value, key)

    @JvmStatic
    fun putValue(value: Any?, key: String) = store.write(value, key)

    @JvmStatic
    fun putBoolean(value: Boolean, key: String) = store.write(value, key)

    @JvmStatic
    fun putInt(value: Int, key: String) = store.write(value, key)

    @JvmStatic
    fun putLong(value: Long, key: String) = store.write(value, key)

    @JvmStatic
    fun putString(value: String?, key: String) = store.write(value, key)
}
