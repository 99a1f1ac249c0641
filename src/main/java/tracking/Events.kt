package tracking

import android.content.Context
import analytics.Analytics

/** The screens' analytics events, sent through [Analytics] with the given context. */
object Events {

    @JvmStatic
    fun logEvent(context: Context?, category: String?, action: String?, label: String?) =
        Analytics.send(context, category, action, label)

    @JvmStatic
    fun track(context: Context?, category: String?, action: String?, label: String?) =
        Analytics.send(context, category, action, label)
}
