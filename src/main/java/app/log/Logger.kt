package app.log

import android.util.Log

/** Debug and warning lines in the system log; a null tag falls back to "Logger". */
object Logger {
    private const val DEFAULT_TAG = "Logger"

    @JvmStatic
    fun debugLog(tag: String?, message: String?) {
        Log.d(tag ?: DEFAULT_TAG, message ?: "null")
    }

    @JvmStatic
    fun warn(message: String?) {
        Log.w(DEFAULT_TAG, message ?: "null")
    }
}
