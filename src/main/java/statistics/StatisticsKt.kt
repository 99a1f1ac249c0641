@file:JvmName("StatisticsKt")

package statistics

import android.content.Context
import analytics.Analytics

/** Sends one analytics event: [category] with [action] = [label]. */
fun reportEvent(context: Context?, category: String?, action: String?, label: String?) =
    Analytics.send(context, category, action, label)
