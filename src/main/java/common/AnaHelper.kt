package common

import analytics.Analytics

/**
 * The screens' Google Analytics events, sent through [Analytics].
 */
object AnaHelper {
    @JvmStatic
    fun sendGaAction(category: String?, label: String?) = Analytics.send(null, category, Analytics.ACTION, label)
}
