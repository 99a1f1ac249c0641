package analytics

import android.content.Context
import logging.Logger2

/**
 * The screens' Google Analytics events and event-log lines, sent through [Analytics] and [Logger2].
 */
object EventLogger {
    /** A log line (such as the "SendGA: ..." line of an event). */
    @JvmStatic
    fun log(msg: String?) = Logger2.log(msg)

    @JvmStatic
    fun log(category: String?, action: String?, label: String?) = Analytics.send(null, category, action, label)

    @JvmStatic
    fun log(context: Context?, category: String?, action: String?, label: String?) = Analytics.send(context, category, action, label)

    /** Sends the event and logs "[logPrefix][logValue]". */
    @JvmStatic
    fun log(category: String?, action: String?, label: String?, logPrefix: String?, logValue: String?) = Analytics.reportEvent(category, action, label, logPrefix.orEmpty() + logValue.orEmpty())

    /** Sends the event and logs "[logPrefix][logValue]". */
    @JvmStatic
    fun logAndSend(category: String?, action: String?, label: String?, logPrefix: String?, logValue: String?) = Analytics.reportEvent(category, action, label, logPrefix.orEmpty() + logValue.orEmpty())

    /** A line for the event log file. */
    @JvmStatic
    fun logEvent(context: Context?, msg: String?) = Logger2.log(context, msg)

    /** A line for the event log file, under [tag]. */
    @JvmStatic
    fun logEvent(context: Context?, tag: String?, msg: String?) = Logger2.log(context, "$tag: $msg")

    @JvmStatic
    fun logEvent(category: String?, action: String?, label: String?) = Analytics.send(null, category, action, label)

    /** Sends the event and logs [logMessage]. */
    @JvmStatic
    fun logEvent(category: String?, action: String?, label: String?, logMessage: String?) = Analytics.reportEvent(category, action, label, logMessage)

    /** Sends the event and logs "[logPrefix][logValue]". */
    @JvmStatic
    fun logEvent(category: String?, action: String?, label: String?, logPrefix: String?, logValue: String?) = Analytics.reportEvent(category, action, label, logPrefix.orEmpty() + logValue.orEmpty())

    @JvmStatic
    fun logSelf(context: Context?, category: String?, action: String?, label: String?) = Analytics.send(context, category, action, label)

    @JvmStatic
    fun logSimpleEvent(context: Context?, category: String?, action: String?, label: String?) = Analytics.send(context, category, action, label)

    @JvmStatic
    fun logWithTag(category: String?, action: String?, label: String?) = Analytics.send(null, category, action, label)

    /** Sends the event and logs [logMessage]. */
    @JvmStatic
    fun reportEvent(category: String?, action: String?, label: String?, logMessage: String?) = Analytics.reportEvent(category, action, label, logMessage)

    /** Sends the event and logs "[logPrefix][logValue]". */
    @JvmStatic
    fun send(category: String?, action: String?, label: String?, logPrefix: String?, logValue: String?) = Analytics.reportEvent(category, action, label, logPrefix.orEmpty() + logValue.orEmpty())

    /** Sends the event and logs [logMessage]. */
    @JvmStatic
    fun sendEvent(category: String?, action: String?, label: String?, logMessage: String?) = Analytics.reportEvent(category, action, label, logMessage)
}
