package app.common

import android.util.Log

/** Where loose debug messages of the codecs go: the debug log. */
object MessageSink {
    private const val TAG = "MessageSink"

    @JvmStatic
    fun emit(message: String?) {
        Log.d(TAG, message ?: "")
    }
}
