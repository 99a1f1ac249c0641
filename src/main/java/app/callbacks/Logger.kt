package app.callbacks

import android.util.Log
import app.events.Analytics
import app.events.ErrorLogger

/**
 * Small shared helpers: analytics events, log lines built from parts, exception reports, the
 * interpolation the animations use, and the string building of generated SQL and URLs.
 */
object Logger {

    /** Sends [category] with [action] = [label] to analytics and writes [logMessage] to the log. */
    @JvmStatic
    fun reportEvent(category: String?, action: String?, label: String?, logMessage: String?) =
        Analytics.reportEvent(category, action, label, logMessage)

    /** Writes [prefix] + [title] + [separator] + [message] to the error log under [tag]. */
    @JvmStatic
    fun logError(prefix: String?, title: String?, separator: String?, message: String?, tag: String) {
        Log.e(tag, "$prefix$title$separator$message")
    }

    /** Writes [prefix] + [title] + [separator] + [message] to the debug log under [tag]. */
    @JvmStatic
    fun log(prefix: String?, title: String?, separator: String?, message: String?, tag: String) {
        Log.d(tag, "$prefix$title$separator$message")
    }

    /** Reports [throwable] to the crash log; it never throws itself. */
    @JvmStatic
    fun reportException(throwable: Throwable) = ErrorLogger.logError(throwable)

    @JvmStatic
    fun logException(throwable: Throwable) = ErrorLogger.logError(throwable)

    /** Reports [throwable]; a distinct [cause] is reported too. */
    @JvmStatic
    fun logException(throwable: Throwable, cause: Throwable?) {
        ErrorLogger.logError(throwable)
        if (cause != null && cause !== throwable) ErrorLogger.logError(cause)
    }

    /**
     * (end - start) * fraction + offset: with offset equal to start this is the linear
     * interpolation from start to end, e.g. (10, 2, 0.5, 2) gives 6.
     */
    @JvmStatic
    fun scaleWithOffset(end: Float, start: Float, fraction: Float, offset: Float): Float =
        (end - start) * fraction + offset

    /**
     * Ends an "... IN (" statement: one "?" placeholder per element of [args], comma separated,
     * then [suffix]; returns the SQL text. [what] names the result for error messages only.
     */
    @JvmStatic
    fun finishQuery(args: Collection<*>, builder: StringBuilder, suffix: String, what: String): String {
        for (i in args.indices) {
            if (i > 0) builder.append(",")
            builder.append("?")
        }
        builder.append(suffix)
        return checkNotNull(builder.toString()) { what }
    }

    /** A builder holding [first] followed by [second], for the caller to append to. */
    @JvmStatic
    fun concat(first: String?, second: String?): StringBuilder = StringBuilder().append(first).append(second)
}
