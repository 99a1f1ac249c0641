package util

import android.util.Log

/** Failures of the screens' coroutines, written to the log. */
object CoroutineSuspender {

    /** The failure with its stack trace, as the log shows it. */
    @JvmStatic
    fun getStackTraceString(error: Throwable?): String = Log.getStackTraceString(error)
}
