package app.logging

import android.util.Log

/** Logs [error] with its stack trace; [subject] (often the error itself) is the line's text. */
fun logException(subject: Any?, error: Throwable?) {
    Log.e("Exception", subject?.toString() ?: "null", error)
}
