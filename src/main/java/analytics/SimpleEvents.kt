/*
 * Top-level functions, seen from Java as static methods of SimpleEvents, that pass each event
 * straight to Analytics.send.
 */
@file:JvmName("SimpleEvents")

package analytics

import android.content.Context

/** Sends [category] with [action] = [label] (see [Analytics.send]). */
fun logSimpleEvent(context: Context?, category: String?, action: String?, label: String?) =
    Analytics.send(context, category, action, label)

/**
 * Renamed for Java, since it would otherwise compile to the same signature as the top-level
 * logSimpleEvent.
 */
@JvmName("logSimpleEventOn")
fun Context.logSimpleEvent(category: String?, action: String?, label: String?) =
    Analytics.send(this, category, action, label)

fun logAnalyticsParam(context: Context?, category: String?, action: String?, label: String?) =
    Analytics.send(context, category, action, label)
