package app.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * Two stores under one name:
 * - put/putString write the app's key-value settings ([PreferenceStore]), value first, key second;
 * - [factory] opens the in-app update prompt's own preference file ("upgrade_state", the file that
 *   com.zaldadex.upgradelib.helper.UpgradeState keeps its pi_* keys in), and putInt writes to such
 *   a handle, key first.
 */
object PrefStore {

    private const val UPGRADE_PREFS = "upgrade_state"

    @JvmField
    val factory: Factory = Factory()

    @JvmStatic
    fun put(value: Any?, key: String) = PreferenceStore.put(value, key)

    @JvmStatic
    fun putString(value: String?, key: String) = PreferenceStore.putString(value, key)

    @JvmStatic
    fun putInt(store: Store, key: String, value: Int) {
        store.prefs.edit().putInt(key, value).apply()
    }

    /** The upgrade prompt's preferences of an application. */
    class Store(context: Context) {
        val context: Context = context.applicationContext ?: context
        val prefs: SharedPreferences = this.context.getSharedPreferences(UPGRADE_PREFS, Context.MODE_PRIVATE)
    }

    /** Hands out one [Store], made on first use from the context given. */
    class Factory {
        @Volatile
        private var store: Store? = null

        fun of(context: Context): Store =
            store ?: synchronized(this) { store ?: Store(context).also { store = it } }
    }
}
