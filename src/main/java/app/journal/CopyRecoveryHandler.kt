/*
 * Recovers an interrupted copy by making sure the copied file on disk has a matching row in the
 * media table. canProcess only lets an op through when the target file exists with a nonzero size.
 * process then returns early if the target path already has a row, or otherwise inserts a copy of
 * the source Medium rewritten to the target location. Both methods work through the shared
 * RecoveryContext, and only an actual insert raises the private-media-changed flag.
 */
package app.journal

import app.gallery.model.VaultPendingOp
import app.helpers.DocumentFileUtils
import app.intent.PathUtils
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils

/**
 * 复制恢复章节 —— [BatchOperator.restore] + [BatchOperator.shouldRepair]。
 */
internal object CopyRecoveryHandler : BatchOperator<CopyParams> {

    /**
     * 插入目标记录。
     *
     * 目标文件已存在于磁盘，但 medium 表尚无新副本记录
     * → 手动构建 [Medium] 并插入，恢复复制操作的数据库状态。
     */
    override fun process(p: VaultPendingOp, m: Medium, params: CopyParams, ctx: RecoveryContext) {
        // Name and parent are taken from the target path, so the new row describes the copy and
        // not the source file.
        val targetPath = p.targetPath
        val targetName = PathUtils.getFilenameFromPath(targetPath)
        val targetParent = PathUtils.getParentPath(targetPath)

        // 目标路径在 DB 里已有记录时跳过插入,避免生出指向同一文件的重复行。
        val existing = ctx.mediaDao.findByPath(targetPath)
        if (existing != null) {
            LogUtils.info("    [COPY-RECOVER] target media already exists, skip insert: $targetPath")
            return
        }

        // The id is nulled so the row is not tied to the source record's id. Favorite and unlock
        // state are reset, and originalPath points at the copy itself, so the copy starts as its
        // own record; every other field is inherited from m.
        val newMedium = m.copy(
            id = null,
            name = targetName,
            path = targetPath,
            parentPath = targetParent,
            modified = params.newModified,
            isFavorite = false,
            originalPath = targetPath,
            unlockTime = 0L,
            unlockedFromPrivate = false,
        )

        ctx.mediaDao.insertMedium(newMedium)
        AppSettings.setPrivateMediasChanged(true)
        LogUtils.info("    [COPY-RECOVER] new medium inserted: path=$targetPath parentPath=$targetParent name=$targetName modified=${params.newModified} sourceMediaId=${p.mediaId}")
    }

    /**
     * 以**文件存在性**为准判定复制是否需要修复。
     *
     * 若目标文件在磁盘上存在且 > 0 字节，返回 `true` —— 继续走 [restore]。
     * [restore] 在 DB 已存在该路径记录时跳过插入，因此已完成的 COPY OP 也会安全通过。
     *
     * 目标文件不存在或大小为 0 时返回 `false`。
     */
    override fun canProcess(p: VaultPendingOp, params: CopyParams, ctx: RecoveryContext): Boolean {
        val context = ctx.context
        val targetExists = DocumentFileUtils.fileExists(context, p.targetPath)
        // -1 stands for "not checked" when the file is missing, and an existing empty file reads
        // 0, so both cases fail the > 0 test below.
        val targetSize = if (targetExists) DocumentFileUtils.getFileSize(context, p.targetPath) else -1L
        val result = targetExists && targetSize > 0
        LogUtils.info("    [COPY-INTENT] shouldRepair=$result (targetExists=$targetExists size=$targetSize)")
        return result
    }

}
