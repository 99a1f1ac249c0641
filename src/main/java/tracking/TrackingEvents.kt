@file:JvmName("TrackingEvents")

package tracking

import analytics.Analytics

/** Sends [category] with [action] = [label] (see [Analytics.send]). */
fun logEvent(category: String?, action: String?, label: String?) = Analytics.send(null, category, action, label)

fun logAndSend(category: String?, action: String?, label: String?) = Analytics.send(null, category, action, label)

/** Sends the event and logs [logMessage] (the caller's "SendGA: ..." line). */
fun logAndFlush(category: String?, action: String?, label: String?, logMessage: String?) =
    Analytics.reportEvent(category, action, label, logMessage)

fun reportEvent(category: String?, action: String?, label: String?, logMessage: String?) =
    Analytics.reportEvent(category, action, label, logMessage)
