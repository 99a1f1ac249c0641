package app.logging

import android.util.Log

/** The ad engines' log lines; a null tag falls back to "AdLog". */
object AdLog {
    private const val DEFAULT_TAG = "AdLog"

    @JvmStatic
    fun info(tag: String?, message: String?) {
        Log.i(tag ?: DEFAULT_TAG, message ?: "null")
    }

    @JvmStatic
    fun debug(tag: String?, message: String?) {
        Log.d(tag ?: DEFAULT_TAG, message ?: "null")
    }
}
