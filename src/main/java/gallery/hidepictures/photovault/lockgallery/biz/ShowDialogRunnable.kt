package gallery.hidepictures.photovault.lockgallery.biz

import app.callback.Callback
import app.callback.FilterPredicate
import app.dispatch7.DeferredActionTask
import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.dialog.RenameItemDialog
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.CopyProgressDialog
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Opens a RenameItemDialog for folder, given the names LoadListAction read from the database.
 */
class ShowDialogRunnable(
    private val activity: BaseSimpleActivity,
    private val folder: File,
    private val toBitmapConfig: ArrayList<String>,
    private val item: FolderItem,
    private val name: String,
    private val callback: FilterPredicate,
    private val onDone: Callback
) : Runnable {
    override fun run() {
        val paths = toBitmapConfig
        // Starts empty. DeferredActionTask and RenameDirConfirmCallback get the same holder, so a
        // dialog stored by one is visible to the other.
        val holder=Ref.ObjectRef<CopyProgressDialog?>() // DeferredActionTask kind 5 puts a CopyProgressDialog in it

        val path = folder.absolutePath

        val d_ = DeferredActionTask(5, activity, holder)
        val s_ = RenameDirConfirmCallback(
            activity,
            folder,
            holder,
            onDone,
            item,
            name,
            callback
        )
        RenameItemDialog(
            activity,
            path,
            paths,
            false,
            { }, // no early result listener here
            d_::invoke,
            s_
        )
    }
}
