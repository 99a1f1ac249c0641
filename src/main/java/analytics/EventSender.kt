/*
 * Forwards screen analytics events to Analytics unchanged; the overloads differ only in whether a
 * Context is passed and whether a log line is built.
 */
package analytics

import android.content.Context

/**
 * The screens' Google Analytics events, sent through [Analytics].
 */
object EventSender {
    /**
     * Passes null as the Context to Analytics.send.
     */
    @JvmStatic
    fun send(category: String?, action: String?, label: String?) = Analytics.send(null, category, action, label)

    @JvmStatic
    fun send(context: Context?, category: String?, action: String?, label: String?) = Analytics.send(context, category, action, label)

    /** Sends the event and logs "[logPrefix][logValue]". */
    @JvmStatic
    fun send(category: String?, action: String?, label: String?, logPrefix: String?, logValue: String?) = Analytics.reportEvent(category, action, label, logPrefix.orEmpty() + logValue.orEmpty())

    /**
     * Same call as the Context overload of send, under another name.
     */
    @JvmStatic
    fun sendEvent(context: Context?, category: String?, action: String?, label: String?) = Analytics.send(context, category, action, label)
}
