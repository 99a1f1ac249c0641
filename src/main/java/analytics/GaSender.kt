package analytics

import android.content.Context

/** Settings events. Sent through [Analytics]. */
object GaSender {
    @JvmStatic
    fun send(context: Context?, category: String?, action: String?, label: String?) = Analytics.send(context, category, action, label)
}
