/*
 * Reacts to a task that moves the given private files to the recycle bin. Progress goes to the
 * fragment's progress dialog. On failure, selection is reset and an alert is shown. On completion,
 * the files are removed from the shown list and a recycle-bin change is announced.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFileFragment
import app.analytics.AnalyticsConstants
import androidx.appcompat.app.AlertDialog
import events.RecycleBinChangedEvent
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.MoveToBinAction
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager
import logging.Logger
import org.greenrobot.eventbus.EventBus
import listener.TaskCallback

/**
 * 移入回收站的回调。
 */
class TrashMoveCallback(
    val fragment: PrivateListFileFragment,
    val files: List<MediumParcel>
) : TaskCallback {

    override fun onProgress(progress: Int, max: Int) {
        fragment.progressDialog?.updateProgress(progress, max)
    }

    /**
     * Dismisses progress, leaves selection mode and calls onBeforeRefresh before the failure
     * alert; the snapshot list is left unchanged.
     */
    override fun onError() {
        fragment.progressDialog?.dismiss()

        fragment.contentFragment?.exitSelectMode()

        fragment.onBeforeRefresh()

        AlertDialog.Builder(fragment.activity!!).apply {

            setTitle(R.string.trash_move_failed)

            setMessage(R.string.trash_move_failed_message)

            // With a null listener, the OK button only closes the dialog.
            setPositiveButton(R.string.ok, null)
            show()
        }
    }

    override fun onComplete() {
        fragment.progressDialog?.dismiss()

        // The folder-name records are saved before the move action runs and before the list is changed.
        PrivateFolderManager.persistFolderNames(fragment.folderNames)

        Logger.info(App.appContext, "私密中移动文件到回收站")

        MoveToBinAction(null, fragment.requireActivity(), true).invoke()
        // Only the files passed to this callback are removed, and only after MoveToBinAction is
        // invoked; nothing happens if the snapshot or its list is null.
        fragment.lockSnapshot?.mediaItems?.removeAll(files.toSet())

        fragment.contentFragment?.exitSelectMode()

        fragment.notifyData()

        // Posted after the list is refreshed, telling EventBus subscribers that the recycle bin
        // changed.
        EventBus.getDefault().post(RecycleBinChangedEvent())

        AnalyticsConstants.logTrashMoved()
    }
}
