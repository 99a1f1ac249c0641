package store

import android.content.Context
import android.content.SharedPreferences
import appcontext.AppContextHolder

/**
 * The state of the editor's downloaded resource store: [State.id] is the time of the last
 * completed sync (-1 before any) and [State.count] the number of resources it left. App starts a
 * sync when the store is still empty.
 */
class StoreManager private constructor() {

    data class State(val id: Long, val count: Int)

    private fun prefs(): SharedPreferences? =
        AppContextHolder.application?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun getState(): State {
        val prefs = prefs() ?: return State(-1L, 0)
        return State(prefs.getLong(KEY_ID, -1L), prefs.getInt(KEY_COUNT, 0))
    }

    fun setState(state: State) {
        prefs()?.edit()?.putLong(KEY_ID, state.id)?.putInt(KEY_COUNT, state.count)?.apply()
    }

    companion object {
        private const val PREFS = "resource_store"
        private const val KEY_ID = "store_id"
        private const val KEY_COUNT = "store_count"
        private val INSTANCE = StoreManager()

        @JvmStatic
        fun getInstance(): StoreManager = INSTANCE
    }
}
