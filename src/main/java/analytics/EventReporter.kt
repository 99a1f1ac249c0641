package analytics

import android.content.Context
import android.os.Bundle
import appcontext.AppContextHolder
import logging.Logger2

/**
 * The screens' Google Analytics events, sent through [Analytics].
 */
object EventReporter {
    /** The Context that the events are sent with (the Application). */
    @JvmStatic
    fun commit(): Context? = AppContextHolder.application

    @JvmStatic
    fun logEvent(category: String?, action: String?, label: String?) = Analytics.send(null, category, action, label)

    /** Sends the event and logs [logMessage]. */
    @JvmStatic
    fun logEvent(category: String?, action: String?, label: String?, logMessage: String?) = Analytics.reportEvent(category, action, label, logMessage)

    @JvmStatic
    fun logSimpleEvent(context: Context?, category: String?, action: String?, label: String?) = Analytics.send(context, category, action, label)

    /** A log line (such as the "SendGA: ..." line of an event). */
    @JvmStatic
    fun markEvent(msg: String?) = Logger2.log(msg)

    /** The north-star event, with its parameters. */
    @JvmStatic
    fun report(params: Bundle?) = Analytics.logEvent(params)

    @JvmStatic
    fun report(category: String?, label: String?) = Analytics.send(null, category, Analytics.ACTION, label)

    @JvmStatic
    fun report(context: Context?, category: String?, action: String?, label: String?) = Analytics.send(context, category, action, label)

    @JvmStatic
    fun reportError(category: String?, action: String?, label: String?) = Analytics.send(null, category, action, label)

    @JvmStatic
    fun reportEvent(category: String?, action: String?, label: String?) = Analytics.send(null, category, action, label)

    /** Sends the event and logs [logMessage]. */
    @JvmStatic
    fun reportEvent(category: String?, action: String?, label: String?, logMessage: String?) = Analytics.reportEvent(category, action, label, logMessage)

    /** Sends the event and logs "[logPrefix][logValue]". */
    @JvmStatic
    fun reportWithLog(category: String?, action: String?, label: String?, logPrefix: String?, logValue: String?) = Analytics.reportEvent(category, action, label, logPrefix.orEmpty() + logValue.orEmpty())

    /** Sends the event and logs "[logPrefix][logValue]". */
    @JvmStatic
    fun send(category: String?, action: String?, label: String?, logPrefix: String?, logValue: String?) = Analytics.reportEvent(category, action, label, logPrefix.orEmpty() + logValue.orEmpty())

    /** Sends the event and logs "[logPrefix][logValue]". */
    @JvmStatic
    fun sendEvent(category: String?, action: String?, label: String?, logPrefix: String?, logValue: String?) = Analytics.reportEvent(category, action, label, logPrefix.orEmpty() + logValue.orEmpty())
}
