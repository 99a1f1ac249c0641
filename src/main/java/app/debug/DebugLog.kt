package app.debug

import android.util.Log

/** Debug log lines under the caller's own tag. */
object DebugLog {

    @JvmStatic
    fun print(tag: String?, message: String?) {
        Log.d(tag ?: "DebugLog", message ?: "")
    }
}
