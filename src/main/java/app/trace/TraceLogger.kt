package app.trace

import android.util.Log

/**
 * Trace lines of long flows (move/copy batches, the security question screen) in the system log
 * under one tag, so a run can be followed with `logcat -s TraceLogger`.
 */
object TraceLogger {
    private const val TAG = "TraceLogger"

    @JvmStatic
    fun log(message: String?) {
        Log.i(TAG, message ?: "null")
    }

}
