/*
 * Called once for each item that moveToRecycleBin reports. Each call bumps the shared count. On
 * success it updates the dialog and, when the count reaches the item total, deletes the items
 * through the activity. On failure it reports the error and dismisses the dialog.
 */
package gallery.hidepictures.photovault.lockgallery.zl

import gallery.hidepictures.photovault.lockgallery.commons.core.models.FileDirItem
import gallery.hidepictures.photovault.lockgallery.zl.utils.DebugLog

import java.util.concurrent.atomic.AtomicReference

internal class MoveToBinCallback (val parent: DeleteItemsTask,val progress: AtomicReference<Int?>,val items: ArrayList<FileDirItem>):
    (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        onMoveResult(success)
    }

    private fun onMoveResult(success: Boolean) {
        // Every call counts, success or failure. With 3 items, the third call makes the count 3,
        // and if that call succeeded, deleteFilteredItems runs.
        progress.set(progress.get()!! + 1)
        if (success) {
            parent.activity.runOnUiThread(ProgressUpdateRunnable(this))
            if (progress.get() == items.size) parent.activity.deleteFilteredItems(items, false, parent.permanent)
        } else {
            parent.activity.prepareEvent()
            DebugLog.report(parent.activity,"移动到回收站失败")

            parent.activity.runOnUiThread(ProgressDismissRunnable(this))
        }
    }
}
