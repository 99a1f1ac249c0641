package logging

import android.content.Context
import analytics.Analytics

/**
 * The screens' Google Analytics events, sent through [Analytics].
 */
object ActionLogger {
    @JvmStatic
    fun log(context: Context?, category: String?, action: String?, label: String?) = Analytics.send(context, category, action, label)
}
