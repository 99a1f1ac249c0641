package report

import android.util.Log
import app.events.ErrorLogger

/**
 * Reports a caught error that the app recovers from: it goes to the log with its [context] (what
 * was being done, or a second throwable) and to the app's error logger.
 */
object ErrorReporter {
    private const val TAG = "ErrorReporter"

    @JvmStatic
    @JvmOverloads
    fun report(error: Throwable?, context: Any? = null) {
        if (error == null) return
        val detail = when (context) {
            null, error -> ""
            is Throwable -> " (${context.javaClass.simpleName}: ${context.message})"
            else -> " ($context)"
        }
        Log.e(TAG, "${error.javaClass.simpleName}: ${error.message}$detail", error)
        try {
            ErrorLogger.log(error)
        } catch (e: Throwable) {
            Log.e(TAG, "error logger failed", e)
        }
    }
}
