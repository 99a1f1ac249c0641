/*
 * Handles the folder picker's confirm action. It closes the picker, takes the folder row at the
 * index held by positionHolder, logs the number of files and starts a LockSession for that folder
 * with filePaths. Progress and the outcome go to LockProgressCallback. That callback gets an empty
 * holder for the progress dialog, plus the picker dialog, the target path and onLocked.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager as LockHelper

import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2
import gallery.hidepictures.photovault.lockgallery.backup.content.LockSession
import gallery.hidepictures.photovault.lockgallery.common.utils.AppUtils
import logging.Logger2
import app.email.ListOptionsDialog
import app.ui.adapters.PagerPosition
import java.util.concurrent.atomic.AtomicReference

/**
 * [LockConfirmListener] 实现 [ListOptionsDialog.ItemActionListener]，
 * 在用户确认目标目录后：
 *  1. 关闭对话框
 *  2. 取出用户选择的目录
 *  3. 将 [filePaths] 加密到该目录，进度与结果交给 [LockProgressCallback]
 */
class LockConfirmListener(
    private val dialog: ListOptionsDialog,
    private val paths: ArrayList<FolderItem>,
    private val positionHolder: PagerPosition,
    private val helper: LockHelper,
    private val filePaths: ArrayList<String>,
    private val onLocked: (allLocked: Boolean) -> Unit
) : ListOptionsDialog.ItemActionListener {

    override fun onAction() {
        // 关闭对话框
        dialog.dismiss()

        // 读取用户选择目录的索引
        val selectedIndex = positionHolder.selectedIndex

        // 获取用户选择的目标加密路径
        val targetLockPath = paths[selectedIndex].path

        AppUtils.logDebugEvent("LockHelper tryLockFiles enter")
        // 输出调试日志，显示本次待加密文件数量
        Logger2.log(
            helper.activity,
            "LockHelper-->lock文件数目:${filePaths.size}"
        )

        // 进度窗
        val dialogHolder = AtomicReference<ProgressDialog2?>()

        LockSession(targetLockPath).startLock(
            filePaths,
            LockProgressCallback(
                helper,
                dialogHolder,
                dialog,
                targetLockPath,
                onLocked
            )
        )
    }
}
