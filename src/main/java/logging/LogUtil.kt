package logging

import analytics.Analytics

/**
 * The screens' Google Analytics events, sent through [Analytics].
 */
object LogUtil {
    /** Sends the event and logs "[logPrefix][logValue]". */
    @JvmStatic
    fun log(category: String?, action: String?, label: String?, logPrefix: String?, logValue: String?) = Analytics.reportEvent(category, action, label, logPrefix.orEmpty() + logValue.orEmpty())
}
