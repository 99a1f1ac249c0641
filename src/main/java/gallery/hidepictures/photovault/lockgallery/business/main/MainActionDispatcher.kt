/*
 * Runs one of three MainActivity actions chosen by kind. Kind 0 returns PagedMediaModels built on
 * the application context, and kind 1 posts ActivityTask 12 to the UI thread. Any other kind turns
 * on selection mode in mediaAdapter.
 */
package gallery.hidepictures.photovault.lockgallery.business.main

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import actions.ActivityTask
import gallery.hidepictures.photovault.lockgallery.biz.list.paging.PagedMediaModels

class MainActionDispatcher(val activity: MainActivity, val kind: Int) : () -> Any? {
    override operator fun invoke(): Any? = when (kind) {
        0 -> {
            val context = activity.applicationContext
            PagedMediaModels(context)
        }

        1 -> {
            activity.runOnUiThread(ActivityTask(activity, 12))
        }

        else -> {
            activity.mediaAdapter?.apply {
                selectionMode = true
                // Every row is rebound so each redraws for selection mode; a null adapter makes
                // this branch a no-op.
                notifyItemRangeChanged(0, itemCount)
            }
            Unit
        }
    }
}
