/*
 * Sends a "northstar" event, first to the handler registered under that key, if there is one, then
 * to the analytics log through mApplication. Because any exception from logging is swallowed, an
 * unset mApplication skips logging without failing, and the handler has already run.
 */
package analytics

import android.content.Context
import android.os.Bundle
import app.util2.JunkScanner
import app.util3.AppHelpers
import java.util.LinkedHashMap

object NorthStarEvents {
    lateinit var mApplication: android.content.Context

    @JvmField
    val handlers: LinkedHashMap<String, EventHandler> = LinkedHashMap()

    @JvmStatic
    fun sendEvent(bundle: Bundle) {
        val handler: EventHandler? = handlers["northstar"]
        if (handler != null) {
            handler.onEvent(bundle)
        }
        try {
            AppHelpers.logAnalyticsEvent(mApplication, "northstar", bundle, true)
            JunkScanner.getInstance()
            JunkScanner.logMessage("send event:northstar")
        } catch (th: Exception) {
        }
    }
}
