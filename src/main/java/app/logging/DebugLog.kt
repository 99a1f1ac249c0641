package app.logging

import android.util.Log

/** Debug lines in the system log under "DebugLog". */
object DebugLog {
    @JvmStatic
    fun write(message: String?) {
        Log.d("DebugLog", message ?: "null")
    }
}
