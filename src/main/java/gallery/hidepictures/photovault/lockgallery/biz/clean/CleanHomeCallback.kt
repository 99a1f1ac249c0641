package gallery.hidepictures.photovault.lockgallery.biz.clean

import app.feedback.CleanItem
import gallery.hidepictures.photovault.lockgallery.App
import app.player.PlayerBundleHelper

// type 0: scan finished; any other type: a clean item was updated
class CleanHomeCallback(
    private val activity: CleanResultActivity,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                if (value as Boolean) {
                    val fragment = activity.scanFragment
                    // Loading starts only when the scan fragment exists and is added, so a torn-down
                    // scan screen triggers no launch.
                    if (fragment != null && fragment.isAdded) {
                        val cleanType = App.launchCounter
                        activity.cleanModel.fetchData(cleanType, CleanSelectLauncher(false, activity, cleanType))
                    }
                }
            }
            else -> {
                val cleanItem = value as CleanItem?
                if (cleanItem != null) {
                    activity.adapter.updateItem(cleanItem)
                    val bigVideoItem = activity.adapter.items.firstOrNull { it.titleResId == 2131887218 }
                    if (bigVideoItem != null) {
                        val flags = activity.cleanCount
                        // report the big video entry only once
                        if ((flags or 0xb) == 11) {
                            activity.cleanCount = flags or 4
                            PlayerBundleHelper.logAndSend("clean_home", "action", "clean_bigvideo_show")
                        }
                    }
                }
            }
        }
    }
}
