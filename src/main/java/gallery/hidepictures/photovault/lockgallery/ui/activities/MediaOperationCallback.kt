/*
 * Connects a LockFilesManager run to the pager screen. Start and finish each post one task to the
 * UI thread. When files are ready, it posts a task for the medium and broadcasts a ProcessEvent.
 * It then updates the media database with the successful items and the activity's unlock option.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import app.favorite.ProcessEvent
import app.filter.TaskRunnable
import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel
import gallery.hidepictures.photovault.lockgallery.zl.fragments.updateMediaDbWhenUnlocked

/**
 * 媒体操作回调。
 */
class MediaOperationCallback(
    private val activity: ViewPagerActivity,
    private val medium: Medium,
) : LockFilesManager.LockListener {
    override fun onStarted() {
        activity.runOnUiThread(ErrorOrRefreshTask(activity, 1))
    }

    override fun onFilesReady(successList: List<MediumParcel>) {
        val medium = medium
        val activity = activity
        activity.runOnUiThread(TaskRunnable(7, medium, activity))
        org.greenrobot.eventbus.EventBus.getDefault().post(ProcessEvent())
        activity.updateMediaDbWhenUnlocked(successList, activity.unlockOption)
    }

    override fun onFinished() {
        activity.runOnUiThread(PagerAnimationTask(activity, 1))
    }
}
