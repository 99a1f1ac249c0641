package app.callbacks

import app.events.Analytics

/** Sends the analytics event [category] with [action] = [label]. */
fun sendEvent(category: String?, action: String?, label: String?) = Analytics.logEvent(category, action, label)
