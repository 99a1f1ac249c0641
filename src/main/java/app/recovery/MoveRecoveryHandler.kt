/*
 * Repairs the records after a single-file move that completed on disk. needsRepair decides from
 * the file state alone whether repair applies. recover writes a media row and a favorites row for
 * the target path, using the timestamps carried in the state. It then flags the private media as
 * changed. Both methods cast the state to ModifiedState2.
 */
package app.recovery

import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import logging.Logger2
import app.model2.MoveRequest
import app.intent.PathUtils
import storage.fileExists
import storage.getFileSize

/**
 * Forward recovery for a single-file move.
 *
 * Repair is needed only when the target holds a non-empty file and the source
 * is gone; the media and favorites entries are then repointed from the source
 * path to the target path.
 */
internal object MoveRecoveryHandler : ColorBinder<Any?> {
    override fun recover(request: MoveRequest, medium: Medium, state: Any?, recovery: RecoveryContext) {
        // The state must be a ModifiedState2, the type that ModifiedStampCodec.decode returns;
        // null or any other value makes this cast throw.
        val s = state as ModifiedState2
        val targetPath = request.targetPath
        val fileName = PathUtils.getFilenameFromPath(targetPath)
        val parent = PathUtils.getParentPath(targetPath)
        val defaultMedium = "path=${medium.path} parentPath=${medium.parentPath} name=${medium.name}"
        recovery.mediaDao.insertFull(fileName, targetPath, parent, s.newModified, s.deletedTS, request.sourcePath)
        try {
            // A favorites failure is only logged, so the media row written above stays and the
            // changed flag is still set.
            MediaDatabase.getFavoriteDao(recovery.context).insertRecord(targetPath, fileName, parent, request.sourcePath)
        } catch (e: Exception) {
            Logger2.log("    [MOVE-RECOVER] favorites updateFavorite skipped: ${e.message}")
        }
        AppSettings.setPrivateMediasChanged(true)
        Logger2.log("    [MOVE-RECOVER] medium update OK: BEFORE[$defaultMedium]")
        Logger2.log("    [MOVE-RECOVER] medium update OK: AFTER [path=$targetPath parentPath=$parent name=$fileName modified=${s.newModified}]")
    }

    override fun needsRepair(request: MoveRequest, state: Any?, recovery: RecoveryContext): Boolean {
        val s = state as ModifiedState2
        val ctx = recovery.context
        val targetExists = fileExists(ctx, request.targetPath)
        // A zero-byte target counts as not ok, so repair is skipped when the target is empty.
        val targetSize = if (targetExists) getFileSize(ctx, request.targetPath) else 0L
        val targetOk = targetExists && targetSize > 0
        val sourceGone = !fileExists(ctx, request.sourcePath)
        // For example, a 2048-byte target with a missing source gives true, while any
        // still-existing source gives false whatever the target holds.
        val repair = targetOk && sourceGone
        Logger2.log("    [MOVE-INTENT] shouldRepair=$repair (targetOk=$targetOk targetLen=$targetSize sourceGone=$sourceGone)")
        return repair
    }
}
