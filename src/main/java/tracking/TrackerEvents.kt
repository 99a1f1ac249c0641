package tracking

import android.content.Context
import analytics.Analytics

/** Sends one analytics event: [category] with [action] = [label], through [Analytics]. */
object TrackerEvents {
    @JvmStatic
    fun send(context: Context?, category: String?, action: String?, label: String?) =
        Analytics.send(context, category, action, label)
}
