/*
 * Logs one analytics event: the listener registered under "northstar" may edit the bundle first,
 * then AdHelper logs it, which needs context set beforehand.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import ads.loader.AdHelper
import launcher.CoroutineLauncher

object NorthstarEvents {
    val listeners = mutableMapOf<String, analytics.BundleDecorator>()
    lateinit var context: Context

    fun sendNorthstarEvent(event: Bundle) {
        listeners["northstar"]?.decorate(event)
        try {
            AdHelper.logEvent(context, "northstar", event, true)
            CoroutineLauncher.instance().log("send event:northstar")
        } catch (e: Exception) {
        }
    }
}
