/*
 * Repairs an interrupted copy by adding a database entry for the copied file. needsRepair answers
 * true only when the target file exists with a size above zero. recover then clones the source
 * Medium onto the target path, unless a medium is already recorded at that path.
 */
package app.recovery

import app.intent.PathUtils
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import app.model2.MoveRequest
import logging.Logger2
import app.media.MediaUtils

/**
 * 复制操作的恢复：目标文件存在且非空时，在 DB 中为目标补一条条目。
 */
object CopyRecoverHandler : ColorBinder<ModifiedState> {
    override fun needsRepair(req: MoveRequest, state: ModifiedState, env: RecoveryContext): Boolean {
        val targetExists = MediaUtils.fileExists(env.context, req.targetPath)
        // A missing file gets size -1, so the check below fails for it, just as it does for an
        // existing zero-byte file.
        val size = if (targetExists) MediaUtils.getFileSize(env.context, req.targetPath) else -1L
        val target = targetExists && size > 0L
        Logger2.logDebug("    [COPY-INTENT] shouldRepair=$target (targetExists=$targetExists size=$size)")
        return target
    }

    override fun recover(req: MoveRequest, medium: Medium, state: ModifiedState, env: RecoveryContext) {
        val target = req.targetPath
        val name = PathUtils.getFilenameFromPath(target)
        val parentPath = PathUtils.getParentPath(target)
        // Skip insert when the target medium already exists.
        if (env.mediaDao.findByPath(target) != null) {
            Logger2.logDebug("    [COPY-RECOVER] target media already exists, skip insert: $target")
            return
        }
        // The clone takes the target's path, name and parent folder and the modified time from the
        // journaled state. Its id, favourite flag and unlock markers are cleared so it does not
        // inherit them from the source.
        val copy = medium.copy(
            path = target, name = name, parentPath = parentPath,
            modified = state.modified,
            id = null, originalPath = target, isFavorite = false,
            unlockTime = 0L, unlockedFromPrivate = false,
        )
        env.mediaDao.insertMedium(copy)
        // Raises the private-media-changed flag after every successful insert; the early return
        // above skips it.
        AppSettings.setPrivateMediasChanged(true)
        Logger2.logDebug("    [COPY-RECOVER] new medium inserted: path=$target parentPath=$parentPath name=$name modified=${state.modified} sourceMediaId=${req.mediaId}")
    }
}
