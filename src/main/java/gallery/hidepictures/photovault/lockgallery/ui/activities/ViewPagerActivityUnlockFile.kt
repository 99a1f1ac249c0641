package gallery.hidepictures.photovault.lockgallery.ui.activities

import actions.ActivityMediumAction
import callbacks.DialogCallback
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockConfirmDialog
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/** 先由viewModel检查当前文件能否解锁, 可以则弹出解锁对话框 */
suspend fun ViewPagerActivity.unlockFileV2(
    currentMedia: Medium,
) {
    // Stops here when the view model rejects the original path, so no dialog is shown.
    if (!viewModel.unlockCheckSaf(this, currentMedia.originalPath)) {
        return
    }
    UnlockConfirmDialog(this, DialogCallback(19), ActivityMediumAction(10, this, currentMedia))
}
