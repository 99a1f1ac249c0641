/*
 * Finishes an interrupted move in the database. canProcess checks the file system for signs that
 * the move landed. process rewrites the medium row, adds a favorite row for the target path, and
 * marks private media as changed. Both methods take the pending op's source and target paths plus
 * the decoded timestamps, and reach storage through the RecoveryContext.
 */
package app.journal

import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import app.helpers.DocumentFileUtils
import app.gallery.model.VaultPendingOp
import app.intent.PathUtils

/**
 * Move recovery: points the medium and favorite rows at the move target.
 */
object MoveRecoveryHandler : BatchOperator<MoveParams> {

    override fun process(op: VaultPendingOp, medium: Medium, payload: MoveParams, ctx: RecoveryContext) {
        val params = payload as MoveParams
        val targetPath = op.targetPath
        val newName = PathUtils.getFilenameFromPath(targetPath)
        val newParentPath = PathUtils.getParentPath(targetPath)
        // Captured before insertFull so that the before log shows the medium's values from prior
        // to the write.
        val beforeLog = "path=${medium.path} parentPath=${medium.parentPath} name=${medium.name}"
        ctx.mediaDao.insertFull(newName, targetPath, newParentPath, params.newModified, params.deletedTS, op.sourcePath)
        try {
            // A favorites failure is logged and swallowed, and the medium row written above stays
            // in place.
            MediaDatabase.getFavoriteDao(ctx.context).insertRecord(targetPath, newName, newParentPath, op.sourcePath)
        } catch (e: Exception) {
            LogUtils.log("    [MOVE-RECOVER] favorites updateFavorite skipped: ${e.message}")
        }

        AppSettings.setPrivateMediasChanged(true)

        LogUtils.log("    [MOVE-RECOVER] medium update OK: BEFORE[$beforeLog]")
        LogUtils.log("    [MOVE-RECOVER] medium update OK: AFTER [path=$targetPath parentPath=$newParentPath name=$newName modified=${params.newModified}]")
    }

    override fun canProcess(op: VaultPendingOp, payload: MoveParams, ctx: RecoveryContext): Boolean {
        val params = payload as MoveParams
        // Repair only when the target exists and is non-empty and the source is gone.
        val targetExists = DocumentFileUtils.fileExists(ctx.context, op.targetPath)
        // The size is only read when the target exists; otherwise it is 0, which forces
        // shouldRepair to false.
        val targetLength = if (targetExists) {
            DocumentFileUtils.fileSize(ctx.context, op.targetPath)
        } else 0L
        val sourceGone = !DocumentFileUtils.fileExists(ctx.context, op.sourcePath)
        // An empty target or a still-present source both mean no repair.
        val shouldRepair = targetExists && targetLength > 0 && sourceGone
        LogUtils.log("    [MOVE-INTENT] shouldRepair=$shouldRepair (targetOk=${targetExists && targetLength > 0} targetLen=$targetLength sourceGone=$sourceGone)")
        return shouldRepair
    }
}
