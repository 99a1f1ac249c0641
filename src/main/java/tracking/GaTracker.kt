package tracking

import android.content.Context
import analytics.Analytics

/**
 * The screens' Google Analytics events, sent through [Analytics].
 */
object GaTracker {
    /** Sends the event and logs "[logPrefix][logValue]". */
    @JvmStatic
    fun send(category: String?, action: String?, label: String?, logPrefix: String?, logValue: String?) = Analytics.reportEvent(category, action, label, logPrefix.orEmpty() + logValue.orEmpty())

    @JvmStatic
    fun sendEvent(context: Context?, category: String?, action: String?, label: String?) = Analytics.send(context, category, action, label)

    @JvmStatic
    fun track(context: Context?, category: String?, action: String?, label: String?) = Analytics.send(context, category, action, label)

    /** Sends the event; [logMessage] is the line logged for it. */
    @JvmStatic
    fun send(category: String?, action: String?, label: String?, logMessage: String?) = Analytics.reportEvent(category, action, label, logMessage)
}
