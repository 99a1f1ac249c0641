package app.analytics

import app.events.Analytics

/** Analytics of the lock and sort screens, sent through [app.events.Analytics]. */
object AppLocker {

    /** Sends the event [category] with [action] = [label]. */
    @JvmStatic
    fun logSend(category: String?, action: String?, label: String?) = Analytics.logEvent(category, action, label)
}
