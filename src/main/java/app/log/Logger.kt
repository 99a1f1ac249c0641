package app.log

import android.util.Log

/** Warning lines in the system log under the tag "Logger". */
object Logger {
    private const val DEFAULT_TAG = "Logger"

    @JvmStatic
    fun warn(message: String?) {
        Log.w(DEFAULT_TAG, message ?: "null")
    }
}
