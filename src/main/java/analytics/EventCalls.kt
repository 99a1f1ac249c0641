package analytics

import android.content.Context

/** Analytics events in the plain-function form some screens call. Sent through [Analytics]; logAnalyticsParam is in SimpleEvents.kt. */

/** Sends the event and writes [logMessage] to the log. */
fun logAndFlush(category: String?, action: String?, label: String?, logMessage: String?) =
    Analytics.reportEvent(category, action, label, logMessage)

fun reportCleanEvent(category: String?, action: String?, label: String?) = Analytics.send(null, category, action, label)
