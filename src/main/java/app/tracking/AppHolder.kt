package app.tracking

import app.util3.AppHelpers

/** Analytics of the app's own screens, sent through the application context. */
object AppHolder {
    /**
     * Sends the analytics event [event] with "action" = [value], for example
     * ("files_lock_success_show", "album") for where a lock was started.
     */
    @JvmStatic
    fun trackEvent(event: String, value: String?) {
        AppHelpers.logAnalyticsParam(appcontext.AppContextHolder.get(), event, "action", value)
    }
}
