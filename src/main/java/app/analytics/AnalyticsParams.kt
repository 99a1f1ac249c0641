package app.analytics

import android.content.Context
import app.events.Analytics

/** Sends the analytics event [category] with the one parameter [key] = [value]. */
fun logAnalyticsParam(context: Context?, category: String?, key: String?, value: String?) =
    Analytics.logEvent(context, category, key, value)

fun logAnalyticsParam(category: String?, key: String?, value: String?) =
    Analytics.logEvent(category, key, value)

/** Sends the analytics event [category] with [action] = [label]. */
fun logSimpleEvent(context: Context?, category: String?, action: String?, label: String?) =
    Analytics.logEvent(context, category, action, label)

fun simpleEvent(context: Context?, category: String?, action: String?, label: String?) =
    Analytics.logEvent(context, category, action, label)
