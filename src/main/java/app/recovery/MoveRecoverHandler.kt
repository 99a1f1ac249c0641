/*
 * Repairs a move whose file reached the target but whose database row was not updated. The repair
 * check is the shared default. recover rewrites the Medium in place, pointing it at the target and
 * its folder, marks it private and saves it.
 */
package app.recovery

import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import app.model2.MoveRequest
import logging.Logger2

/**
 * 文件已移动但 DB 未更新时的恢复：回写 Medium 的路径、原路径和文件夹，并标记为 private。
 */
object MoveRecoverHandler : ColorBinder<FolderState> {
    override fun needsRepair(req: MoveRequest, state: FolderState, env: RecoveryContext) =
        ColorBinder.Defaults.shouldRepair(req, state, env)

    override fun recover(req: MoveRequest, medium: Medium, state: FolderState, env: RecoveryContext) {
        // The old values are captured before they are overwritten so the log can show both states.
        val beforeInfo = "isPrivate=${medium.isPrivate} path=${medium.path} folderId=${medium.folderId} originalPath=${medium.originalPath}"
        // The source path becomes originalPath, which keeps where the file came from.
        medium.originalPath = req.sourcePath
        medium.path = req.targetPath
        medium.folderId = state.folderId
        medium.isPrivate = true
        // A private item carries no unlock markers, so any left from an earlier unlock are reset
        // here.
        if (medium.unlockTime > 0) medium.unlockTime = 0
        if (medium.unlockedFromPrivate) medium.unlockedFromPrivate = false
        env.mediaDao.updateMedium(medium)
        AppSettings.setPrivateMediasChanged(true)
        Logger2.logDebug("    medium update OK: BEFORE[$beforeInfo]")
        Logger2.logDebug("    medium update OK: AFTER [isPrivate=true path=${req.targetPath} folderId=${state.folderId} originalPath=${req.sourcePath}]")
    }
}
