/*
 * Carries out a rename requested from RenameItemDialog by choosing one path. A missing source
 * shows a toast and ends with onFinished(false, ""). If the unlocked private folder lies under the
 * source, the rename runs in an IO coroutine. Android 11+ and SD-card targets go through SAF
 * handling. Anything else uses File.renameTo. AppState.isRenaming is set on entry and is cleared
 * here only in the missing-source branch.
 */
package gallery.hidepictures.photovault.lockgallery.dialog

import androidx.lifecycle.lifecycleScope
import app.intent.ActivityHelper
import app.intent.CallbackRunnable
import app.intent.RenameTask
import app.intent.ScopedRenameTask
import app.intent.StorageUtils
import app.intent.ToastUtils
import app.lambda.ActionInvoker
import app.stats.AppSession
import app.util3.SdkChecks
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.ContentKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import state.AppState
import app.view.MediaScanTask
import java.io.File

class RenameItemAction(

    val dialogState: RenameItemDialog,

    val newPath: String

) : Function0<Unit> {

    override fun invoke() {
        AppState.isRenaming = true
        dialogState.onStart()

        val sourcePath = dialogState.path

        if (!File(sourcePath).exists()) {

            // The toast is skipped for a destroyed or finishing activity, but the flag reset and
            // onFinished below still run.
            if (!dialogState.activity.isDestroyed && !dialogState.activity.isFinishing) {
                ToastUtils.showToast(
                    dialogState.activity,
                    2131887642,
                    14
                )
            }

            AppState.isRenaming = false
            dialogState.onFinished(false, "")
            return
        }

        // 私密文件夹路径以源路径开头时，改在 IO 协程中重命名
        if (ContentKeys.UnlockedFolderPath.getFolder().startsWith(sourcePath)) {

            AppSession.reset()

            dialogState.activity.lifecycleScope.launch(
                Dispatchers.IO,
                block = { dialogState.renameUnlockedDirBody(newPath) }
            )
            return
        }

        // Every remaining branch shares this one onSuccess: it is either passed to the SAF tasks
        // or wrapped in a runnable posted to the UI thread.
        val onSuccess = ActionInvoker(1, dialogState, newPath)


        val siblingNames = dialogState.siblingNames

        // On Android 11 or later every rename takes the SAF path, even on internal storage. The
        // SD-card check below therefore only runs on older versions.
        if (SdkChecks.isAndroid11OrLater()) {
            dialogState.activity.handleSafPermission(
                sourcePath,
                ScopedRenameTask(
                    dialogState.activity,
                    sourcePath,
                    newPath,
                    siblingNames,
                    onSuccess
                )
            )
            return
        }

        if (StorageUtils.isOnSdCard(dialogState.activity, newPath)) {
            dialogState.activity.handleSafPermission(
                newPath,
                RenameTask(dialogState.activity, sourcePath, newPath, siblingNames, onSuccess)
            )
            return
        }

        // renameTo reports failure by returning false rather than throwing. On failure, control
        // falls through to posting a MediaScanTask built from the same onSuccess.
        if (File(sourcePath).renameTo(File(newPath))) {
            dialogState.activity.runOnUiThread(CallbackRunnable(onSuccess, 1))
            ActivityHelper.onFileRenamed(dialogState.activity, sourcePath, newPath, siblingNames)
            return
        }

        dialogState.activity.runOnUiThread(MediaScanTask(onSuccess, 19))
    }
}
