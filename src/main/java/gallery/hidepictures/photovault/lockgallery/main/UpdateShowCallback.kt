/*
 * If either the result or the preset flag is true, logs an analytics event, sets showUpdateItem on
 * the settings activity and refreshes its items; otherwise it does nothing.
 */
package gallery.hidepictures.photovault.lockgallery.main

import analytics.SendGA
import java.util.concurrent.atomic.AtomicReference

class UpdateShowCallback(
    val flag: Boolean,
    val acitvity: ZLSettingActivity,
    val resultRef: AtomicReference<Boolean?>
) {
    fun onResult(isUpdate: Boolean) {
        if (isUpdate || flag) {
            SendGA.sendEvent("update", "action", "set_update_show", "SendGA: update -> set_update_show")
            acitvity.showUpdateItem = true
            acitvity.refreshItems()
        }
    }
}
