/*
 * Sends one analytics event with its value under the "action" parameter and writes the same pair
 * to the debug log.
 */
package app.util4

import app.holder.AppHolder
import app.util3.AppHelpers
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils

object EventTracker {

    fun sendEvent(event: String, value: String) {
        AppHelpers.logAnalyticsParam(AppHolder.app, event, "action", value)
        LogUtils.log("SendGA: $event -> $value")
    }
}
