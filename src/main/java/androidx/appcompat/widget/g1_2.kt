@file:Suppress("ClassName")

package androidx.appcompat.widget

import android.content.SharedPreferences
import android.util.Log

/**
 * Small shared helpers: logging a caught error and storing a boolean preference.
 */
object g1_2 {
    private const val TAG = "Gallery"

    /**
     * Logs a caught [error] with its [cause] (callers pass the same exception twice) and its stack
     * trace; nothing is rethrown.
     */
    @JvmStatic
    fun d(error: Throwable?, cause: Throwable?) {
        Log.e(TAG, error?.message ?: error?.javaClass?.name ?: "error", cause ?: error)
    }

    /** Stores [value] under [key] in [prefs], written in the background. */
    @JvmStatic
    fun c(prefs: SharedPreferences, key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}
