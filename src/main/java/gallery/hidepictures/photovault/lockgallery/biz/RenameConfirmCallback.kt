/*
 * Finish callback of the rename dialog. On success with a non-empty new path, it runs RenameTask
 * through ErrorLogger.execute. The task gets the medium, activity, old and new paths, the shared
 * dialogRef and onResult. Any other result closes the progress dialog held in dialogRef, if one
 * was stored.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog3
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import app.events.ErrorLogger
import java.util.concurrent.atomic.AtomicReference

/**
 * 重命名对话框的结果回调：
 * 成功且新路径非空时执行重命名任务，否则关闭进度对话框。
 */
class RenameConfirmCallback(
    private val dialogRef: AtomicReference<ProgressDialog3?>,
    private val medium: Medium,
    private val activity: BaseSimpleActivity,
    private val path: String,
    private val onResult: (String) -> Unit
) : (Boolean, String) -> Unit {

    override fun invoke(success: Boolean, newPath: String) {

        // Examples: (true, "/a/b.jpg") renames; (true, "") and (false, "/a/b.jpg") both take the
        // dismiss branch.
        if (success && newPath.length != 0) {
            // 调用真正的重命名任务
            ErrorLogger.execute(
                RenameTask(
                    medium,
                    activity,
                    path,
                    newPath,
                    dialogRef,
                    onResult
                )
            )
        } else {
            // If the start hook never stored a dialog, the reference is null and nothing is
            // dismissed.
            dialogRef.get()?.dismissDialog()
        }
    }
}
