package app.util3

import android.content.Context
import app.util4.AppHelper

/**
 * Formats a time given as text in milliseconds (as a file's lastModified is passed along) with
 * the user's date and time format, the way [AppHelper.formatDateTime] formats a number. Text that
 * is not a number is returned unchanged.
 */
object TimeFormatter {
    @JvmStatic
    fun format(context: Context, timeMillis: String): String {
        val time = timeMillis.trim().toLongOrNull() ?: return timeMillis
        return AppHelper.formatDateTime(context, time)
    }
}
