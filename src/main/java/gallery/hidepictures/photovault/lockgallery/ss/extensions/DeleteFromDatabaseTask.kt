package gallery.hidepictures.photovault.lockgallery.ss.extensions

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import models.FileDirItem

/**
 * Background step of tryDeleteFileDirItem: once the file is gone, its media row goes too, and the
 * callback learns on the UI thread whether the row could be removed.
 */
internal class DeleteFromDatabaseTask(
    private val activity: BaseSimpleActivity,
    private val fileDirItem: FileDirItem,
    private val callback: ((wasSuccess: Boolean) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        val removed = try {
            activity.mediumDao.deleteByPath(fileDirItem.path)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        activity.runOnUiThread {
            callback?.invoke(removed)
        }
    }
}
