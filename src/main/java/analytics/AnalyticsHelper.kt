package analytics

import android.content.Context
import appcontext.AppContextHolder

/**
 * The screens' Google Analytics events, sent through [Analytics].
 */
object AnalyticsHelper {
    @JvmStatic
    fun logAnalyticsParam(context: Context?, category: String?, action: String?, label: String?) = Analytics.send(context, category, action, label)

    @JvmStatic
    fun logWithTag(category: String?, action: String?, label: String?) = Analytics.send(null, category, action, label)

    /** The Context that the events are sent with (the Application). */
    @JvmStatic
    fun prepare(): Context? = AppContextHolder.application

    /** Sends the event and logs "[logPrefix][logValue]". */
    @JvmStatic
    fun send(category: String?, action: String?, label: String?, logPrefix: String?, logValue: String?) = Analytics.reportEvent(category, action, label, logPrefix.orEmpty() + logValue.orEmpty())

    @JvmStatic
    fun sendEvent(context: Context?, category: String?, action: String?, label: String?) = Analytics.send(context, category, action, label)

    /** Sends the event and logs [logMessage]. */
    @JvmStatic
    fun sendGA(category: String?, action: String?, label: String?, logMessage: String?) = Analytics.reportEvent(category, action, label, logMessage)
}
