package app.log

import android.util.Log

/** Information lines in the system log (the analytics events sent, for example). */
object Logger2 {
    private const val TAG = "Logger2"

    @JvmStatic
    fun log(message: String?) {
        Log.i(TAG, message ?: "null")
    }
}
