@file:Suppress("ClassName")

package androidx.appcompat.widget

import app.holder.AppHolder
import app.util3.AppHelpers

/**
 * Analytics shorthand for screens that log one labelled event, e.g. `i("setpin", "action", x)`.
 */
object v0_2 {
    /** Sends [event] with the single parameter [key] = [value] through the app's analytics. */
    @JvmStatic
    fun i(event: String?, key: String?, value: String?) {
        AppHelpers.logAnalyticsParam(AppHolder.app, event, key, value)
    }
}
