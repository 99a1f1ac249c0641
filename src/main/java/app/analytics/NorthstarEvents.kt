package app.analytics

import android.content.Context
import android.os.Bundle
import ads.loader.AdHelper
import launcher.CoroutineLauncher

object NorthstarEvents {
    val listeners = mutableMapOf<String, NorthstarListener>()
    lateinit var mApplication: Context

    /**
     * Listeners are notified before logging, so a failure in AdHelper or the launcher log cannot
     * stop them.
     */
    fun sendNorthstarEvent(event: Bundle) {
        listeners["northstar"]?.onEvent(event)
        try {
            AdHelper.logEvent(mApplication, "northstar", event, true)
            CoroutineLauncher.instance().log("send event:northstar")
        } catch (e: Exception) {
        }
    }
}
