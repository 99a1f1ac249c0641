package prefs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.tencent.mmkv.MMKV
import crash.MmkvState
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's key-value settings, kept in the default MMKV file that App initialises in
 * attachBaseContext. Where MMKV cannot be used (its native library failed to load), the values go
 * to the SharedPreferences file [FALLBACK_PREFS] instead, and with no Application at all to memory.
 * Writes take the value first and the key second; a null value removes the key. A typed read takes
 * the type of its default: getInt(3, "config_limit_unlock_count") reads an Int, and gives 3 when
 * the key was never written. As MMKV, the fallback and memory read a stored Int as a Long and a
 * stored Long as an Int.
 */
object PreferenceStore {
    const val FALLBACK_PREFS = "mmkv_fallback"

    /** The store itself, for the callers that read a String straight from it. */
    @JvmField
    val instance = Store()

    @JvmField
    val store = instance

    @JvmField
    val cache = instance

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, default: Boolean = false): Boolean = instance.getBoolean(key, default)

    @JvmStatic
    fun getFlag(key: String): Boolean = instance.getBoolean(key, false)

    @JvmStatic
    fun getLong(key: String): Long = instance.getLong(key, 0L)

    @JvmStatic
    fun getLongValue(key: String): Long = instance.getLong(key, 0L)

    @JvmStatic
    fun isSwitchOn(key: String): Boolean = instance.getBoolean(key, false)

    @JvmStatic
    fun <T> get(key: String, default: T): T = instance.read(default, key)

    @JvmStatic
    fun <T> get(default: T, key: String): T = instance.read(default, key)

    @JvmStatic
    fun <T> getInt(default: T, key: String): T = instance.read(default, key)

    @JvmStatic
    fun <T> getValue(default: T, key: String): T = instance.read(default, key)

    @JvmStatic
    fun <T> read(default: T, key: String): T = instance.read(default, key)

    @JvmStatic
    fun put(value: Any?, key: String) = instance.write(value, key)

    @JvmStatic
    fun putValue(value: Any?, key: String) = instance.write(value, key)

    @JvmStatic
    fun setValue(value: Any?, key: String) = instance.write(value, key)

    @JvmStatic
    fun save(value: Any?, key: String) = instance.write(value, key)

    @JvmStatic
    fun putBoolean(value: Boolean, key: String) = instance.write(value, key)

    @JvmStatic
    fun setBoolean(value: Boolean, key: String) = instance.write(value, key)

    @JvmStatic
    fun putInt(value: Int, key: String) = instance.write(value, key)

    @JvmStatic
    fun putLong(value: Long, key: String) = instance.write(value, key)

    @JvmStatic
    fun putString(value: String?, key: String) = instance.write(value, key)

    class Store {
        private val memory = ConcurrentHashMap<String, Any>()

        @Volatile
        private var mmkv: MMKV? = null

        @Volatile
        private var prefs: SharedPreferences? = null

        @Volatile
        private var mmkvUnusable = false

        /**
         * The default MMKV file, once App has initialised MMKV. When MMKV failed to start, or
         * fails to open, the SharedPreferences fallback is used for the rest of the process, so
         * that the values never split between the two.
         */
        private fun mmkv(): MMKV? {
            mmkv?.let { return it }
            if (mmkvUnusable || MmkvState.initFailed) return null
            return try {
                if (MMKV.getRootDir() == null) return null
                MMKV.defaultMMKV().also { mmkv = it }
            } catch (t: Throwable) {
                mmkvUnusable = true
                null
            }
        }

        private fun prefs(): SharedPreferences? {
            prefs?.let { return it }
            val app = currentApplication() ?: return null
            return app.getSharedPreferences(FALLBACK_PREFS, Context.MODE_PRIVATE).also { prefs = it }
        }

        fun contains(key: String): Boolean {
            mmkv()?.let { return it.containsKey(key) }
            prefs()?.let { return it.contains(key) }
            return memory.containsKey(key)
        }

        fun getBoolean(key: String, default: Boolean): Boolean {
            mmkv()?.let { return it.decodeBool(key, default) }
            prefs()?.let { return it.getBoolean(key, default) }
            return memory[key] as? Boolean ?: default
        }

        fun getInt(key: String, default: Int): Int {
            mmkv()?.let { return it.decodeInt(key, default) }
            prefs()?.let { return (it.all[key] as? Number)?.toInt() ?: default }
            return (memory[key] as? Number)?.toInt() ?: default
        }

        fun getLong(key: String, default: Long): Long {
            mmkv()?.let { return it.decodeLong(key, default) }
            prefs()?.let { return (it.all[key] as? Number)?.toLong() ?: default }
            return (memory[key] as? Number)?.toLong() ?: default
        }

        fun getFloat(key: String, default: Float): Float {
            mmkv()?.let { return it.decodeFloat(key, default) }
            prefs()?.let { return it.getFloat(key, default) }
            return memory[key] as? Float ?: default
        }

        fun getDouble(key: String, default: Double): Double {
            mmkv()?.let { return it.decodeDouble(key, default) }
            prefs()?.let {
                return if (it.contains(key)) java.lang.Double.longBitsToDouble(it.getLong(key, 0L)) else default
            }
            return memory[key] as? Double ?: default
        }

        /** The String under the key, or [default] ("" if not given) when there is none. */
        @JvmOverloads
        fun getString(key: String, default: String = ""): String = readString(key, default) ?: default

        private fun readString(key: String, default: String?): String? {
            mmkv()?.let { return it.decodeString(key, default) }
            prefs()?.let { return it.getString(key, default) }
            return memory[key] as? String ?: default
        }

        /** The Set under the key, or [default] when there is none. */
        fun getStringSet(key: String, default: Set<String>): Set<String> {
            mmkv()?.let { return it.decodeStringSet(key, default) ?: default }
            prefs()?.let { return it.getStringSet(key, default) ?: default }
            @Suppress("UNCHECKED_CAST")
            return memory[key] as? Set<String> ?: default
        }

        /** Reads the key as the type of [default]; a null default reads a String. */
        @Suppress("UNCHECKED_CAST")
        fun <T> read(default: T, key: String): T = when (default) {
            is Boolean -> getBoolean(key, default)
            is Int -> getInt(key, default)
            is Long -> getLong(key, default)
            is Float -> getFloat(key, default)
            is Double -> getDouble(key, default)
            is String -> getString(key, default)
            is Set<*> -> getStringSet(key, default as Set<String>)
            null -> readString(key, null)
            else -> throw IllegalArgumentException("unsupported type ${(default as Any).javaClass.name} for $key")
        } as T

        @Suppress("UNCHECKED_CAST")
        fun write(value: Any?, key: String) {
            val m = mmkv()
            if (m != null) {
                when (value) {
                    null -> m.removeValueForKey(key)
                    is Boolean -> m.encode(key, value)
                    is Int -> m.encode(key, value)
                    is Long -> m.encode(key, value)
                    is Float -> m.encode(key, value)
                    is Double -> m.encode(key, value)
                    is String -> m.encode(key, value)
                    is Set<*> -> m.encode(key, value as Set<String>)
                    else -> throw IllegalArgumentException("unsupported type ${value.javaClass.name} for $key")
                }
                return
            }
            val p = prefs()
            if (p != null) {
                val editor = p.edit()
                when (value) {
                    null -> editor.remove(key)
                    is Boolean -> editor.putBoolean(key, value)
                    is Int -> editor.putInt(key, value)
                    is Long -> editor.putLong(key, value)
                    is Float -> editor.putFloat(key, value)
                    is Double -> editor.putLong(key, java.lang.Double.doubleToRawLongBits(value))
                    is String -> editor.putString(key, value)
                    is Set<*> -> editor.putStringSet(key, value as Set<String>)
                    else -> throw IllegalArgumentException("unsupported type ${value.javaClass.name} for $key")
                }
                editor.apply()
                return
            }
            if (value == null) memory.remove(key) else memory[key] = value
        }

        fun putString(key: String, value: String?) = write(value, key)

        fun putStringSet(key: String, value: Set<String>?) = write(value, key)

        fun remove(key: String) = write(null, key)

        private fun currentApplication(): Application? = try {
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as? Application
        } catch (e: Exception) {
            null
        }
    }
}
