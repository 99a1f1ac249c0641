package app.settings

import android.content.Context

/**
 * The debug screens' settings store (ad and feature switches), kept in its own MMKV file with the
 * same-named SharedPreferences file as the fallback for values written before. A new holder reads
 * and writes the same store as every other.
 */
class PrefsHolder(context: Context) {

    @JvmField
    val prefs: MmkvPreferences = MmkvPreferences(
        context.applicationContext.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE),
        STORE_NAME
    )

    companion object {
        const val STORE_NAME = "debug_settings"
    }
}
