/*
 * Finishes an interrupted lock or move whose file already sits at the target by rewriting the
 * media row to the private location. canProcess defers entirely to BatchEligibility. process then
 * mutates the Medium in place, writes it through the context's DAO and raises the
 * private-media-changed flag.
 */
package app.journal

import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import app.gallery.model.VaultPendingOp

/**
 * 加锁/移动恢复章节 —— [BatchOperator.restore] + [BatchOperator.shouldRepair]。
 */
internal object PrivateMoveHandler : BatchOperator<LockParams> {

    /**
     * **更新数据库**。
     *
     * 文件已在目标位置，medium 表仍指向旧路径
     * → 更新路径/folderId/privacy/originalPath 字段，完成操作。
     */
    override fun process(p: VaultPendingOp, m: Medium, params: LockParams, ctx: RecoveryContext) {
        // Captured before any mutation so the log can show the old values next to the new ones.
        val before = "isPrivate=${m.isPrivate} path=${m.path} folderId=${m.folderId} originalPath=${m.originalPath}"

        // originalPath comes from the op's sourcePath, not from the row's current path field.
        m.originalPath = p.sourcePath
        m.path = p.targetPath
        m.folderId = params.folderId
        m.isPrivate = true

        // 加锁处理：若记录之前已被私有文件夹解锁（unlockTime > 0 或 unlockedFromPrivate=true），
        // 重置该标记，等同于用户手动上锁。
        if (m.unlockTime > 0) {
            m.unlockTime = 0
        }
        if (m.unlockedFromPrivate) {
            m.unlockedFromPrivate = false
        }

        ctx.mediaDao.updateMedium(m)
        AppSettings.setPrivateMediasChanged(true)
        LogUtils.info("    medium update OK: BEFORE[$before]")
        LogUtils.info("    medium update OK: AFTER [isPrivate=true path=${p.targetPath} folderId=${params.folderId} originalPath=${p.sourcePath}]")
    }

    /**
     * 委托给 [BatchEligibility.isEligible]。
     */
    override fun canProcess(p: VaultPendingOp, params: LockParams, ctx: RecoveryContext): Boolean {
        return BatchEligibility.isEligible(p, params, ctx)
    }

}
