/*
 * Implements SharedPreferences on an MMKV instance, with an optional system SharedPreferences that
 * serves both as a fallback and as a source to migrate from. Each typed getter checks MMKV first.
 * A key found only in the system store is copied into MMKV on read, so later reads hit MMKV. The
 * editor writes only to MMKV. If MMKV fails to open, reads use the system store and writes are
 * dropped.
 */
package app.settings

import android.content.SharedPreferences
import com.tencent.mmkv.MMKV

class MmkvPreferences(
    private val systemPrefs: SharedPreferences?,
    mmapId: String
) : SharedPreferences {

    /**
     * Any Throwable while opening the instance leaves this null instead of failing construction,
     * which sends every method down its null-MMKV path.
     */
    private val mmkv: MMKV? = try {
        MMKV.mmkvWithID(mmapId)
    } catch (t: Throwable) {
        null
    }

    override fun contains(key: String): Boolean {
        // Returns true if either store has the key, so a key that exists only in the system store
        // counts before it has been migrated.
        return (mmkv?.containsKey(key) == true) || (systemPrefs?.contains(key) == true)
    }

    /**
     * The order is: MMKV missing, MMKV hit, system-only hit copied into MMKV, otherwise the
     * default. Example: a key stored only in the system store as true returns true and writes true
     * into MMKV, and the system entry stays in place.
     */
    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        val m = mmkv
        return when {
            m == null -> systemPrefs?.getBoolean(key, defValue) ?: defValue
            m.containsKey(key) -> m.decodeBool(key, defValue)
            systemPrefs?.contains(key) == true -> {
                val v = systemPrefs.getBoolean(key, defValue)
                m.encode(key, v)
                v
            }
            else -> defValue
        }
    }

    override fun getFloat(key: String, defValue: Float): Float {
        val m = mmkv
        return when {
            m == null -> systemPrefs?.getFloat(key, defValue) ?: defValue
            m.containsKey(key) -> m.decodeFloat(key, defValue)
            // This copies the value over as in getBoolean, through the call putFloat uses.
            systemPrefs?.contains(key) == true -> {
                val v = systemPrefs.getFloat(key, defValue)
                m.encode(key, v)
                v
            }
            else -> defValue
        }
    }

    /**
     * Follows the same four-case order as getBoolean, and the int read from the system store is
     * copied into MMKV.
     */
    override fun getInt(key: String, defValue: Int): Int {
        val m = mmkv
        return when {
            m == null -> systemPrefs?.getInt(key, defValue) ?: defValue
            m.containsKey(key) -> m.decodeInt(key, defValue)
            systemPrefs?.contains(key) == true -> {
                val v = systemPrefs.getInt(key, defValue)
                m.encode(key, v)
                v
            }
            else -> defValue
        }
    }

    override fun getLong(key: String, defValue: Long): Long {
        val m = mmkv
        return when {
            m == null -> systemPrefs?.getLong(key, defValue) ?: defValue
            m.containsKey(key) -> m.decodeLong(key, defValue)
            systemPrefs?.contains(key) == true -> {
                val v = systemPrefs.getLong(key, defValue)
                m.encode(key, v)
                v
            }
            else -> defValue
        }
    }

    /**
     * A null result from the system store is returned but not copied, because only non-null
     * strings are encoded.
     */
    override fun getString(key: String, defValue: String?): String? {
        val m = mmkv
        return when {
            m == null -> systemPrefs?.getString(key, defValue) ?: defValue
            m.containsKey(key) -> m.decodeString(key, defValue)
            systemPrefs?.contains(key) == true -> {
                val v = systemPrefs.getString(key, defValue)
                if (v != null) m.encode(key, v)
                v
            }
            else -> defValue
        }
    }

    override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? {
        val m = mmkv
        return when {
            m == null -> systemPrefs?.getStringSet(key, defValues) ?: defValues
            // A stored set is returned as a new HashSet. If decoding gives null, defValues is
            // returned instead.
            m.containsKey(key) -> m.decodeStringSet(key, null)?.let { HashSet(it) } ?: defValues
            systemPrefs?.contains(key) == true -> {
                val v = systemPrefs.getStringSet(key, defValues)
                if (v != null) m.encode(key, v)
                v
            }
            else -> defValues
        }
    }

    /**
     * Returns a new empty map; entries from neither store are listed.
     */
    override fun getAll(): MutableMap<String, *> {
        val out = HashMap<String, Any?>()
        return out
    }

    /**
     * Listeners are not kept, so no change callbacks are delivered through this class.
     */
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {

    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {

    }

    /**
     * Each call creates a new editor over the same MMKV instance. Each put takes effect at once
     * rather than at commit or apply.
     */
    override fun edit(): SharedPreferences.Editor = MmkvEditor(mmkv)

    class MmkvEditor(
        private val mmkv: MMKV?
    ) : SharedPreferences.Editor {

        override fun putString(key: String, value: String?): SharedPreferences.Editor {
            // A null value removes the key, the same as putString(null) in SharedPreferences.
            if (value == null) mmkv?.removeValueForKey(key) else mmkv?.encode(key, value)
            return this
        }

        override fun putStringSet(
            key: String,
            values: MutableSet<String>?
        ): SharedPreferences.Editor {
            if (values == null) mmkv?.removeValueForKey(key) else mmkv?.encode(key, values)
            return this
        }

        override fun putInt(key: String, value: Int): SharedPreferences.Editor {
            mmkv?.encode(key, value); return this
        }

        override fun putLong(key: String, value: Long): SharedPreferences.Editor {
            mmkv?.encode(key, value); return this
        }

        override fun putFloat(key: String, value: Float): SharedPreferences.Editor {
            mmkv?.encode(key, value); return this
        }

        override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor {
            mmkv?.encode(key, value); return this
        }

        override fun remove(key: String): SharedPreferences.Editor {
            mmkv?.removeValueForKey(key); return this
        }

        override fun clear(): SharedPreferences.Editor {
            // Only MMKV is emptied. Keys still in the system store remain visible to contains and
            // are copied back into MMKV by the next getter call.
            mmkv?.clearAll(); return this
        }

        // Nothing is buffered, so commit reports success and apply has nothing left to do.
        override fun commit(): Boolean = true

        override fun apply() {}
    }
}
