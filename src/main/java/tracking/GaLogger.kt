package tracking

import analytics.Analytics
import logging.Logger2

/**
 * The screens' Google Analytics events, sent through [Analytics].
 */
object GaLogger {
    /** A log line (such as the "SendGA: ..." line of an event). */
    @JvmStatic
    fun log(msg: String?) = Logger2.log(msg)

    /** Sends the event and logs "[logPrefix][logValue]". */
    @JvmStatic
    fun sendEvent(category: String?, action: String?, label: String?, logPrefix: String?, logValue: String?) = Analytics.reportEvent(category, action, label, logPrefix.orEmpty() + logValue.orEmpty())

    /** Sends the event and logs "[logPrefix][logValue]". */
    @JvmStatic
    fun sendWithLog(category: String?, action: String?, label: String?, logPrefix: String?, logValue: String?) = Analytics.reportEvent(category, action, label, logPrefix.orEmpty() + logValue.orEmpty())
}
