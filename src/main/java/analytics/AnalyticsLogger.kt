/*
 * Forwards screen events to Analytics.send, with action as the parameter key and label as its
 * value; an empty category sends nothing, and a missing Context falls back to the Application.
 */
package analytics

import android.content.Context

/**
 * The screens' Google Analytics events, sent through [Analytics].
 */
object AnalyticsLogger {
    /**
     * Logs only the "SendGA: category -> label" line that Analytics.send writes.
     */
    @JvmStatic
    fun logAndSend(category: String?, action: String?, label: String?) = Analytics.send(null, category, action, label)

    @JvmStatic
    fun logEvent(category: String?, action: String?, label: String?) = Analytics.send(null, category, action, label)

    /**
     * With a null context, Analytics uses the Application, or drops the event if there is none.
     */
    @JvmStatic
    fun logSimpleEvent(context: Context?, category: String?, action: String?, label: String?) = Analytics.send(context, category, action, label)

    /** Sends the event and logs [logMessage]. */
    @JvmStatic
    fun send(category: String?, action: String?, label: String?, logMessage: String?) = Analytics.reportEvent(category, action, label, logMessage)
}
