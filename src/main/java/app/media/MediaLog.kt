package app.media

import android.util.Log

/** The player's log lines. */
object MediaLog {
    @JvmStatic
    fun e(tag: String, message: String?, error: Throwable? = null) {
        Log.e(tag, message ?: "null", error)
    }

    @JvmStatic
    fun w(tag: String, message: String?, error: Throwable? = null) {
        Log.w(tag, message ?: "null", error)
    }

    @JvmStatic
    fun d(tag: String, message: String?, error: Throwable? = null) {
        Log.d(tag, message ?: "null", error)
    }
}
