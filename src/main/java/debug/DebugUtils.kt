package debug

import android.util.Log

/**
 * Debug assertions. A failed assertion never stops the app: it is written to the error log with
 * the stack of its caller, so the place that reached a state that should not happen can be found.
 */
object DebugUtils {
    private const val TAG = "DebugUtils"

    @JvmStatic
    fun assertFail() {
        Log.e(TAG, "assertion failed", AssertionError("assertion failed"))
    }
}
