package analytics

import android.content.Context

/** Collage and editor screen events. Sent through [Analytics]. */
object AdsTest {
    @JvmStatic
    fun logSimpleEvent(context: Context?, category: String?, action: String?, label: String?) = Analytics.send(context, category, action, label)
}
