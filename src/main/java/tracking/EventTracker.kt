package tracking

import android.content.Context
import android.os.Bundle
import analytics.Analytics
import appcontext.AppContextHolder

/**
 * The Google Analytics events of the screens, sent through [Analytics]: a category with
 * "action" = label, and for the forms that take one, the caller's own log line. The calls without
 * a Context send with the Application.
 */
object EventTracker {
    @JvmStatic
    fun track(category: String?, action: String?, label: String?) = Analytics.send(null, category, action, label)

    /** The north-star event with its parameters. */
    @JvmStatic
    fun track(params: Bundle?) = Analytics.logEvent(params)

    @JvmStatic
    fun track(category: String?, label: String?) = Analytics.send(null, category, Analytics.ACTION, label)

    @JvmStatic
    fun log(category: String?, label: String?) = Analytics.send(null, category, Analytics.ACTION, label)

    @JvmStatic
    fun logEvent(category: String?, label: String?) = Analytics.send(null, category, Analytics.ACTION, label)

    @JvmStatic
    fun logEvent(category: String?, action: String?, label: String?) = Analytics.send(null, category, action, label)

    @JvmStatic
    fun logEvent(context: Context?, category: String?, action: String?, label: String?) =
        Analytics.send(context, category, action, label)

    @JvmStatic
    fun sendEvent(category: String?, action: String?, label: String?) = Analytics.send(null, category, action, label)

    @JvmStatic
    fun sendEvent(context: Context?, category: String?, action: String?, label: String?) =
        Analytics.send(context, category, action, label)

    /** Sends the event; [logMessage] is the line logged for it. */
    @JvmStatic
    fun sendEvent(category: String?, action: String?, label: String?, logMessage: String?) =
        Analytics.reportEvent(category, action, label, logMessage)

    /** Sends the event and logs "[logPrefix][logValue]". */
    @JvmStatic
    fun sendEvent(category: String?, action: String?, label: String?, logPrefix: String?, logValue: String?) =
        Analytics.reportEvent(category, action, label, logPrefix.orEmpty() + logValue.orEmpty())

    @JvmStatic
    fun sendAndLog(category: String?, action: String?, label: String?, logMessage: String?) =
        Analytics.reportEvent(category, action, label, logMessage)

    @JvmStatic
    fun sendAndLog(category: String?, action: String?, label: String?, logPrefix: String?, logValue: String?) =
        Analytics.reportEvent(category, action, label, logPrefix.orEmpty() + logValue.orEmpty())

    @JvmStatic
    fun sendWithLog(category: String?, action: String?, label: String?, logPrefix: String?, logValue: String?) =
        Analytics.reportEvent(category, action, label, logPrefix.orEmpty() + logValue.orEmpty())

    @JvmStatic
    fun logAndFlush(category: String?, action: String?, label: String?, logMessage: String?) =
        Analytics.reportEvent(category, action, label, logMessage)

    @JvmStatic
    fun reportEvent(category: String?, action: String?, label: String?) = Analytics.send(null, category, action, label)

    /** The FAQ and error pages' events; sent like any other. */
    @JvmStatic
    fun reportError(category: String?, action: String?, label: String?) = Analytics.send(null, category, action, label)

    /** An event without parameters when [key] is null. */
    @JvmStatic
    fun trackEvent(context: Context?, category: String?, key: String?, value: String?) =
        Analytics.send(context, category, key, value)

    /** The Context that the events are sent with (the Application); the screens fetch it first. */
    @JvmStatic
    fun prepare(): Context? = AppContextHolder.application

    @JvmStatic
    fun trackEvent(): Context? = AppContextHolder.application

    /** The colour without its alpha byte, as the action bar's title colour is written. */
    @JvmStatic
    fun stripAlpha(color: Int): Int = color and 0x00FFFFFF

    /** Sends the event of a screen with [context] (the Application when null). */
    @JvmStatic
    fun track(context: Context?, category: String?, action: String?, label: String?) =
        Analytics.send(context, category, action, label)

    /** Sends the event of a screen with [context] (the Application when null). */
    @JvmStatic
    fun logAnalyticsParam(context: Context?, category: String?, action: String?, label: String?) =
        Analytics.send(context, category, action, label)

    /** Sends "action" = [label] under [category]. */
    @JvmStatic
    fun sendAnalyticsAction(category: String?, label: String?) =
        Analytics.send(null, category, Analytics.ACTION, label)
}
