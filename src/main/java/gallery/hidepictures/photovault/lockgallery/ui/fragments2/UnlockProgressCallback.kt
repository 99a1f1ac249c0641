/*
 * Drives the fragment's UI through an unlock run reported by LockController. Progress updates the
 * progress dialog. Success removes the unlocked files from the snapshot and passes them to
 * updateMediaDbWhenUnlocked. Failure shows an error toast. Each handler stops early once the
 * fragment is no longer added, but the failure and success handlers first log and clear
 * lockController.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFileFragment
import events.RecycleBinChangedEvent
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockController
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils
import logging.Logger
import org.greenrobot.eventbus.EventBus

/**
 * 解锁进度/完成回调。
 */
class UnlockProgressCallback(
    val fragment: PrivateListFileFragment,
    val totalCount: Int
) : LockController.UnlockListener {

    /**
     * Stops if detached; otherwise dismisses any current progress dialog and attaches the fragment
     * to LockFilesManager.
     */
    override fun onLockStart(message: String?) {
        fragment.isAdded.let { added ->
            if (!added) return
        }
        fragment.progressDialog?.dismiss()

        LockFilesManager.attachHost(fragment)
    }

    override fun onUnlockFailed() {
        Logger.info(
            App.appContext,
            "${fragment.logTag}-->unlock失败")
        // Cleared before the isAdded check, so it is reset even when the fragment has been
        // detached.
        fragment.lockController = null

        fragment.isAdded.let { if (!it) return }


        ToastUtils.showToastIfAttached(
            R.string.error,
            fragment.requireActivity()
        )

        fragment.progressDialog?.dismiss()

        fragment.onBeforeRefresh()
    }

    override fun onUnlockComplete() {
        fragment.isAdded.let { if (!it) return }
        // Assigns a new decrypting dialog that later onUnlockProgress calls update and onUnlocked
        // dismisses.
        fragment.progressDialog = ProgressDialog2(
            activity = fragment.requireActivity(),
            messageRes = R.string.content_decrypting,
            highlight = true)
    }

    override fun onUnlockProgress(progress: Int, max: Int) {
        fragment.isAdded.let { if (!it) return }

        fragment.progressDialog?.updateProgress(progress, max)
    }

    override fun onUnlocked(successList: List<MediumParcel>) {
        // Failure count is totalCount minus successes, e.g. 10 requested and 7 returned logs 3.
        Logger.info(
            App.appContext,
            "${fragment.logTag}-->unlock成功 " +
                    "失败数目: ${totalCount - successList.size}")
        fragment.lockController = null

        fragment.isAdded.let { if (!it) return }

        fragment.progressDialog?.dismiss()

        // Only the successfully unlocked files leave the list; failed ones stay in the snapshot
        // and remain visible.
        fragment.lockSnapshot?.mediaItems?.removeAll(successList.toSet())

        fragment.contentFragment?.exitSelectMode()

        fragment.notifyData()

        EventBus.getDefault().post(RecycleBinChangedEvent())

        fragment.updateMediaDbWhenUnlocked(successList, fragment.unlockOption)
    }
}
