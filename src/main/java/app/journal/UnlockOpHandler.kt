package app.journal

import app.gallery.model.VaultPendingOp
import app.model2.MoveRequest
import app.recovery.UnlockExecutor
import app.recovery.UnlockParams
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * Unlock recovery, the [BatchOperator] of opType "unlock": hands the journal's op and context to
 * app.recovery.UnlockExecutor, which points the medium row at the public target, marks it
 * unlocked, sets the red dot of the folder it went to and restores its favorite.
 */
internal object UnlockOpHandler : BatchOperator<UnlockParams> {

    override fun process(p: VaultPendingOp, m: Medium, params: UnlockParams, ctx: RecoveryContext) {
        val request = MoveRequest(p.id, p.mediaId, p.opType, p.sourcePath, p.targetPath, p.state, p.createdAt, p.batchId, p.extra)
        UnlockExecutor.recover(request, m, params, app.recovery.RecoveryContext(ctx.mediaDao, ctx.favoritesDao, ctx.context))
    }

    /** Delegates to [BatchEligibility.isEligible]: the target is there and whole, the source gone. */
    override fun canProcess(p: VaultPendingOp, params: UnlockParams, ctx: RecoveryContext): Boolean {
        return BatchEligibility.isEligible(p, params, ctx)
    }
}
