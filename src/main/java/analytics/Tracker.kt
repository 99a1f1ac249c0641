package analytics

import android.content.Context
import appcontext.AppContextHolder

/**
 * The screens' Google Analytics events, sent through [Analytics].
 */
object Tracker {
    /** The Context that the events are sent with (the Application). */
    @JvmStatic
    fun ensureReady(): Context? = AppContextHolder.application

    /** The Context that the events are sent with (the Application). */
    @JvmStatic
    fun get(): Context? = AppContextHolder.application

    @JvmStatic
    fun logEvent(category: String?, action: String?, label: String?) = Analytics.send(null, category, action, label)
}
