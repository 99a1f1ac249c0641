/*
 * Handles an update check result by reporting an analytics event and telling ZLSettingActivity to
 * add its update item and refresh its list.
 */
package gallery.hidepictures.photovault.lockgallery.clean

import analytics.EventReporter
import kotlin.jvm.internal.Ref

class UpgradeCallback(
    private val flag: Boolean,
    private val activity: ZLSettingActivity,
    private val ref: Ref.BooleanRef
) {
    fun onResult(res: Boolean) {
        // flag forces the update item even when res is false.
        if (res || flag) {
            EventReporter.reportEvent(
                "update",
                "action",
                "set_update_show",
                "SendGA: update -> set_update_show"
            )
            activity.addUpdate = true
            activity.refreshItems()
        }
    }
}
