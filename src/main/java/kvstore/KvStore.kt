package kvstore

import com.tencent.mmkv.MMKV
import prefs.PreferenceStore

/**
 * The app's MMKV store as App sets it up: App calls MMKV.initialize when [rootDir] is still null
 * and then makes the one [instance]. Its reads and writes go to the same store as
 * [PreferenceStore], which falls back to SharedPreferences where MMKV cannot load.
 */
class KvStore {
    val store: PreferenceStore.Store = PreferenceStore.instance

    companion object {
        @JvmField
        @Volatile
        var instance: KvStore? = null

        /** MMKV's root folder, or null while MMKV has not been initialised. */
        @JvmStatic
        val rootDir: String?
            get() = try {
                MMKV.getRootDir()
            } catch (t: Throwable) {
                null
            }

        @JvmStatic
        @JvmOverloads
        fun getBoolean(key: String, default: Boolean = false): Boolean = PreferenceStore.instance.getBoolean(key, default)

        @JvmStatic
        fun put(value: Any?, key: String) = PreferenceStore.instance.write(value, key)
    }
}
