/*
 * Reacts to moving private files into the bin for a PrivateListFileFragment. Progress updates go
 * to the fragment's progress dialog. Success saves folder names, trims the cached snapshot and
 * notifies listeners, while failure resets the screen and shows an alert.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import analytics.AnalyticsConstants
import androidx.appcompat.app.AlertDialog
import app.favorite.FolderRefreshEvent
import org.greenrobot.eventbus.EventBus
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.MoveToBinAction
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import operations.FileOperationListener

class MoveToTrashCallback(
    private val fragment: PrivateListFileFragment,
    private val files: List<MediumParcel>,
) : FileOperationListener {
    /**
     * Saves the recycle records (folder id to name) before the private bin's guide shows, as the
     * ui/fragments2 twin TrashMoveCallback does.
     */
    override fun onMoveComplete() {
        fragment.progressDialog?.dismissSafely()
        PrivateFolderManager.persistFolderNames(fragment.folderNames)
        LogUtils.info(
            App.AppUtils.getAppContext(),
            "私密中移动文件到回收站"
        )
        // First move to the private bin: the bin guide dialog, later ones a snackbar.
        MoveToBinAction(null, fragment.requireActivity(), true).invoke()
        // Removes the moved parcels from the snapshot by MediumParcel equality, using a copy of
        // files; a null snapshot skips this.
        fragment.lockSnapshot?.mediaItems?.removeAll(ArrayList(files))
        fragment.contentFragment?.exitSelectMode()
        fragment.notifyData()
        // Posted after the local list is updated, so FolderRefreshEvent subscribers see the new
        // state.
        EventBus.getDefault().post(FolderRefreshEvent())
        AnalyticsConstants.notifyTrashChanged()
    }

    override fun onMoveProgress(i1: Int, i2: Int) {
        // Forwards both progress counts unchanged.
        fragment.progressDialog?.updateProgress(i1, i2)
    }

    override fun onMoveFailed() {
        fragment.progressDialog?.dismissSafely()
        fragment.contentFragment?.exitSelectMode()
        // Failure only ends select mode and refreshes; the snapshot is left as it was.
        fragment.onBeforeRefresh()
        val builder = AlertDialog.Builder(fragment.activity!!)
        builder.setTitle(R.string.settings_password_protection_success)
        builder.setMessage(R.string.trash_no)
        builder.setPositiveButton(R.string.trash_move, null).show()
    }
}
