package uitask

import app.email.ListOptionsDialog
import app.gallery.model.FolderItem
import app.intent.PathUtils
import app.ui.adapters.PagerPosition
import app.utils.OptionClickListener
import gallery.hidepictures.photovault.lockgallery.biz.LockConfirmListener
import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager
import gallery.hidepictures.photovault.lockgallery.dialog.NewFolderDialogBuilder
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog3

/**
 * The UI half of the lock-target picker, posted by BuildFolderListAction once the private folders
 * are read: it closes the progress dialog and shows [folderItems] in [picker]. The option button
 * makes a new folder (named after the folder of the first file by default); the action button
 * locks [paths] into the selected folder through [LockConfirmListener], and [onLocked] gets the
 * outcome.
 */
class UiTask(
    private val progressDialog: ProgressDialog3,
    private val picker: ListOptionsDialog,
    private val helper: LockFilesManager,
    private val folderItems: ArrayList<FolderItem>,
    private val currentPath: String,
    private val paths: ArrayList<String>,
    private val onLocked: (Boolean) -> Unit,
    /** The caller's step; 2 is the folder picker, the only step posted here. */
    private val kind: Int
) : Runnable {

    override fun run() {
        progressDialog.dismissDialog()
        val activity = helper.activity
        if (activity.isFinishing || activity.isDestroyed) return
        val adapter = PagerPosition(activity, folderItems, false)
        picker.bindAdapter(adapter)
        picker.callback = OptionClickListener {
            val defaultName = paths.firstOrNull()
                ?.let { PathUtils.getFilenameFromPath(PathUtils.getParentPath(it)) }
                ?: PathUtils.getFilenameFromPath(currentPath)
            NewFolderDialogBuilder(activity, folderItems, defaultName, false) { name ->
                // A new folder joins the list as the selected one, and the next list built by
                // BuildFolderListAction keeps it (pendingPaths).
                folderItems.add(FolderItem(name, false))
                adapter.select(folderItems.lastIndex)
                helper.lastPath = name
                helper.pendingPaths.add(name)
                picker.refreshLayout()
            }
        }
        picker.actionListener = LockConfirmListener(picker, folderItems, adapter, helper, paths, onLocked)
        // The selection is kept on every dismiss, so the next picker starts on it.
        picker.setOnDismissListener {
            folderItems.getOrNull(adapter.selectedIndex)?.let { helper.lastPath = it.path }
        }
        picker.show()
    }
}
