package trace

import android.util.Log

/** Trace lines of the vault's lock flow and the editor's analytics, in the log under "TraceLog". */
object TraceLog {

    private const val TAG = "TraceLog"

    @JvmStatic
    fun print(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun warn(message: String) {
        Log.w(TAG, message)
    }
}
