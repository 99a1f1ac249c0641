package app.codec

import android.util.Log

/** Debug log lines: the message followed by the value it reports. */
object DebugLog {
    private const val TAG = "DebugLog"

    @JvmStatic
    fun printDebug(message: String?, value: Any?) {
        Log.d(TAG, (message ?: "") + value)
    }
}
