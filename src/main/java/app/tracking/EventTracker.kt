package app.tracking

import android.content.Context
import app.util3.AppHelpers
import appcontext.AppContextHolder

/**
 * Sends Google Analytics events: an event name with one parameter, most often "action" = label.
 * The forms without a context send through the application.
 */
object EventTracker {

    @JvmStatic
    fun sendEvent(context: Context?, event: String?, key: String?, value: String?) =
        AppHelpers.logAnalyticsParam(context, event, key, value)

    @JvmStatic
    fun track(event: String?, key: String?, value: String?) =
        AppHelpers.logAnalyticsParam(AppContextHolder.get(), event, key, value)

}
