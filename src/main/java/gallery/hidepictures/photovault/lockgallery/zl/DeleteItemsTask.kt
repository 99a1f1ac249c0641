/*
 * Deletes items either directly or by moving them into the recycle bin, and tells the user through
 * toasts. Restricted paths and paths that no longer exist are dropped first. Direct deletion goes
 * straight to the activity's deleteFilteredItems. A bin move goes through moveToRecycleBin
 * instead, and its per-item MoveToBinCallback counts the reports in a shared progress value and
 * finishes the deletion when the count reaches the item total.
 */
package gallery.hidepictures.photovault.lockgallery.zl

import android.os.Handler
import android.os.Looper

import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.app.extensions.getConfig
import gallery.hidepictures.photovault.lockgallery.app.extensions.getRecycleBinPath
import gallery.hidepictures.photovault.lockgallery.app.extensions.moveToRecycleBin
import gallery.hidepictures.photovault.lockgallery.commons.core.extensions.isPathRestricted
import gallery.hidepictures.photovault.lockgallery.commons.core.extensions.pathExists
import gallery.hidepictures.photovault.lockgallery.commons.core.models.FileDirItem
import gallery.hidepictures.photovault.lockgallery.zl.utils.DebugLog
import gallery.hidepictures.photovault.lockgallery.zl.utils.ToastUtils

import java.util.concurrent.atomic.AtomicReference

internal class DeleteItemsTask
(val activity: ZLMediaActivity, val items: ArrayList<FileDirItem>, val permanent: Boolean) : () -> Unit {
    override fun invoke() {
        deleteItems()
    }

    private fun deleteItems() {
        val fileDirItems = ArrayList<FileDirItem>()

        // Keeps only paths that are not restricted and still exist. Every later step works on this
        // filtered list, not on items.
        for (fileDirItem in items) {
            if (!isPathRestricted(activity, fileDirItem.path))
            {
                if (pathExists(fileDirItem.path))
                {
                    fileDirItems.add(fileDirItem)
                }
            }
        }

        // If nothing is left after filtering, no toast is shown and the activity is not called.
        if (fileDirItems.isEmpty()) return


        // Direct deletion is chosen when the bin is off, when the task is permanent, or when the
        // first kept item already lies under the bin path. Only the first item is checked.
        if (!getConfig(activity).useRecycleBin || fileDirItems.first().path.startsWith(
                getRecycleBinPath(activity)
            ) || permanent
        ) {
            //直接删除文件
            val deletingItems =
                activity.resources.getQuantityString(R.plurals.deleting_items, fileDirItems.size, fileDirItems.size)
            // Posting to the main looper with an 80 ms delay puts the toast on the UI thread,
            // whatever thread runs this task.
            Handler(Looper.getMainLooper()).postDelayed(DeleteToastRunnable(this,deletingItems), 80L)

            activity.deleteFilteredItems(fileDirItems, true, permanent)
            if(activity.isRecycleBin){
                activity.prepareEvent()
                ToastUtils.show(activity,"回收站中删除文件")
            }else if(!getConfig(activity).useRecycleBin){
                activity.prepareEvent()
                ToastUtils.show(activity,"公共相册彻底删除文件")
            }


        } else {
            if (!activity.isRecycleBin){
                //移动到回收站
                activity.prepareEvent()
                ToastUtils.show(activity,"公共相册删除文件到回收站")
                DebugLog.log("${activity.logTag} 公共相册删除文件到回收站")
            }
            val movingItems =
                activity.resources.getQuantityString(R.plurals.moving_items_into_bin, fileDirItems.size, fileDirItems.size)
            Handler(Looper.getMainLooper()).postDelayed(MoveToastRunnable(this,movingItems), 80L)

            // This value is shared with MoveToBinCallback, which adds one per reported item.
            // Starting at 0 lets that count be compared with the item total.
            val progress = AtomicReference<Int?>()
            progress.set(0)

            // Only the paths are passed here. The FileDirItem list goes to the callback, which
            // uses it for the final deletion.
            moveToRecycleBin(
                activity, fileDirItems.map { it.path },
                MoveToBinCallback(  this,progress, fileDirItems)
            )



        }
    }
}
