package app.common

import android.util.Log

/** Debug log lines: the message followed by the value it reports. */
object LogHelper {
    private const val TAG = "LogHelper"

    @JvmStatic
    fun logWithValue(message: String?, value: Any?) {
        Log.d(TAG, (message ?: "") + value)
    }
}
