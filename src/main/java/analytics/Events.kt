package analytics

import android.content.Context

/** Password and settings events. Sent through [Analytics]. */
object Events {
    @JvmStatic
    fun logEvent(context: Context?, category: String?, action: String?, label: String?) = Analytics.send(context, category, action, label)

    @JvmStatic
    fun log(context: Context?, category: String?, action: String?, label: String?) = Analytics.send(context, category, action, label)

    /** An event without parameters, named [name]. */
    @JvmStatic
    fun log(context: Context?, name: String?) = Analytics.sendBundle(context, name, null)
}
