package app.debug

import android.util.Log

/** Informational log lines of the media lists. */
object Logger {
    private const val TAG = "Logger"

    @JvmStatic
    fun info(message: String?) {
        Log.i(TAG, message ?: "")
    }
}
