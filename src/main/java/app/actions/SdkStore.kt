package app.actions

import android.content.Context
import android.content.SharedPreferences

/**
 * Stand-in: the SDK flag store that SwitchRunnable's kind 2 (which nothing posts) resets; the SDK it
 * belongs to is not in the tree. Keeps each flag, by name, in the application's "sdk_store" preferences.
 */
class SdkStore private constructor(private val prefs: SharedPreferences) {

    /** Stores [value] under [key] (by its name, for a [MediaAdapterEvent]). */
    fun save(key: String, value: Any?) {
        prefs.edit().putString(key, (value as? Enum<*>)?.name ?: value?.toString()).apply()
    }

    companion object {
        @JvmStatic
        fun of(context: Context): SdkStore =
            SdkStore((context.applicationContext ?: context).getSharedPreferences("sdk_store", Context.MODE_PRIVATE))
    }
}
