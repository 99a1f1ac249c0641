@file:Suppress("ClassName")

package androidx.activity

import android.util.Log
import app.holder.AppHolder
import app.util3.AppHelpers

/**
 * Analytics shorthand used by the clean and recycle-bin screens: one event with an "action" label,
 * echoed to the log.
 */
object p_2 {
    /**
     * Sends [event] with "action" = [action] (e.g. "clean_similar" / "similar_back_click"), then
     * logs [message] under [tag].
     */
    @JvmStatic
    fun h(event: String?, action: String?, tag: String?, message: String?) {
        AppHelpers.logAnalyticsParam(AppHolder.app, event, "action", action)
        Log.d(tag, message ?: "")
    }
}
