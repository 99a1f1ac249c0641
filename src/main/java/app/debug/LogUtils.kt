package app.debug

import android.util.Log

/** Debug log lines: the message followed by the value it reports. */
object LogUtils {
    private const val TAG = "LogUtils"

    @JvmStatic
    fun log(message: String?, value: Any?) {
        Log.d(TAG, (message ?: "") + value)
    }

    @JvmStatic
    fun log(message: String?) {
        Log.d(TAG, message ?: "")
    }
}
