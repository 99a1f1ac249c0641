package gallery.hidepictures.photovault.lockgallery.ui.activities

import com.lanbetec.photoeditor.view.EditActionTask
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
    // The confirm click itself does nothing (as in the private list's unlock dialog); the chosen
    // option runs the unlock of this medium (EditActionTask kind 2).
    UnlockConfirmDialog(this, {}, { option -> EditActionTask(2, this, option, currentMedia).invoke() })
}
