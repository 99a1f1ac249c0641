/*
 * A Runnable whose columnCount picks the action. With 0 it shows the SolteFenHelper view, passing
 * the header's measured height, but only while the activity is alive and lockingFiles is set. Any
 * other value shows a string message and leaves select mode.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMediaListBinding
import gallery.hidepictures.photovault.lockgallery.media.utils.ShortcutUtil
import soltefen.SolteFenHelper
import app.helpers.ActivityStack

class MediaListRunnable(
    val activity: MediaListActivity,
    val columnCount: Int
) : Runnable {
    override fun run() {
        when (columnCount) {
            0 -> {
                if (ActivityStack.isAlive(activity) && activity.lockingFiles) {
                    // The flag is cleared before the view is shown, so a repeat run does nothing
                    // until lockingFiles is set again.
                    activity.lockingFiles = false
                    val headerH = (activity.viewBinding as ActivityMediaListBinding)
                        .headerLayout.measuredHeight
                    SolteFenHelper.show(activity, headerH)
                }
            }
            else -> {
                ShortcutUtil.showMessage(activity, activity.getString(2131886153))
                activity.contentFragment?.exitSelectMode()
            }
        }
    }
}
