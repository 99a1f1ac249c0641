package analytics

import android.content.Context

/**
 * The screens' Google Analytics events, sent through [Analytics].
 */
object GaEvents {
    @JvmStatic
    fun send(category: String?, action: String?, label: String?) = Analytics.send(null, category, action, label)

    @JvmStatic
    fun send(context: Context?, category: String?, action: String?, label: String?) = Analytics.send(context, category, action, label)
}
