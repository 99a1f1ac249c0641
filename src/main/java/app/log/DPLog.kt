package app.log

import android.util.Log

/** Lines of the analytics trace ("SendGA: ...") in the system log. */
object DPLog {
    private const val TAG = "DPLog"

    @JvmStatic
    fun logKt(message: String?) {
        Log.d(TAG, message ?: "null")
    }
}
