package common

import analytics.Analytics

/**
 * The screens' Google Analytics events, sent through [Analytics].
 */
object LogEngine {
    /** Sends the event and logs "[logPrefix][logValue]". */
    @JvmStatic
    fun write(category: String?, action: String?, label: String?, logPrefix: String?, logValue: String?) = Analytics.reportEvent(category, action, label, logPrefix.orEmpty() + logValue.orEmpty())
}
