/*
 * Reacts to three kinds of updates for DCResultActivity, chosen by kind. Kind 0 follows a clean:
 * only the first call subtracts the selected size from the stored last-check result and stamps the
 * time, and every call launches ObserveResultTask. Kind 1 shows or hides the clean layout
 * according to the adapter's total size. Any other kind shows progress.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean

import androidx.lifecycle.lifecycleScope

import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.biz.show
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils

import java.util.ArrayList

import kotlinx.coroutines.launch

class ResultObserver(val activity: DCResultActivity, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as Boolean
                val activity = activity
                // hasUpdatedResult limits the subtraction to one call. A stored value of 500 minus
                // a selected size of 700 would go to -200 and is clamped to 0.
                if (!activity.hasUpdatedResult) {
                    activity.hasUpdatedResult = true
                    activity.config.lastCheckCleanResult =
                        activity.config.lastCheckCleanResult - activity.currentSelectSize
                    if (activity.config.lastCheckCleanResult < 0L) {
                        activity.config.lastCheckCleanResult = 0L
                    }
                    val config = activity.config
                    val currentTimeMillis = System.currentTimeMillis()
                    config.lastCheckCleanTime = currentTimeMillis
                    val currentSelectSize = activity.currentSelectSize
                    val lastCheckCleanResult = activity.config.lastCheckCleanResult
                    LogUtils.log("DCResult observer: currentSelectSize=$currentSelectSize, config.lastCheckCleanResult=$lastCheckCleanResult")
                }
                // Launched on every call, even when the config update was skipped.
                activity.lifecycleScope.launch(block = ObserveResultTask(activity, null))
                return Unit
            }
            1 -> {
                // The list is only cast; visibility is decided from adapter.items.
                p1 as ArrayList<*>
                val activity = activity
                // An empty adapter leaves hasCheckedSize and the layout untouched. Otherwise, the
                // layout shows only when the summed sizes are above 0.
                if (activity.adapter.items.size > 0) {
                    val sizes = activity.adapter.items.map { it.totalPhotosSize }
                    if (sizes.sum() > 0L) {
                        activity.hasCheckedSize = true
                        activity.getBinding().cleanLayout.show()
                    } else {
                        activity.hasCheckedSize = true
                        activity.getBinding().cleanLayout.hide()
                    }
                }
                return Unit
            }
            else -> {
                val value = p1 as Int
                val activity = activity
                activity.progress = value
                // Shown as tenths with integer division, so 1000 shows as 100.
                activity.getBinding().progressText.text = (value / 10).toString()
                return Unit
            }
        }
    }
}
