package app.journal

import app.gallery.model.Favorite
import app.gallery.model.VaultPendingOp
import app.prefs.PreferenceStore
import app.recovery.UnlockParams
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import java.io.File

/**
 * Unlock recovery, the [BatchOperator] of opType "unlock": the file already stands at its public
 * target but the medium row still points into the vault, so the row is pointed at the target and
 * marked unlocked, with the red dot of the folder it went to and its favorite restored (the same
 * repair as app.recovery.UnlockExecutor, for the registry's journal types).
 */
internal object UnlockOpHandler : BatchOperator<UnlockParams> {

    override fun process(p: VaultPendingOp, m: Medium, params: UnlockParams, ctx: RecoveryContext) {
        val destinationPath = p.targetPath
        val newParent = File(destinationPath).parent ?: m.parentPath
        // The snapshot is taken before any field changes, so the log shows both states.
        val before = "isPrivate=${m.isPrivate} path=${m.path} parentPath=${m.parentPath} " +
                "unlockTime=${m.unlockTime} unlockedFromPrivate=${m.unlockedFromPrivate}"

        m.path = destinationPath
        m.parentPath = newParent
        m.isPrivate = false
        m.unlockTime = params.unlockTime
        m.isViewedAfterUnlock = false
        // Only the UNLOCKED_FOLDER option marks the medium as unlocked from the private folder.
        m.unlockedFromPrivate = params.unlockOption == "UNLOCKED_FOLDER"
        ctx.mediaDao.updateMedium(m)
        LogUtils.info("    medium update OK (unlock): BEFORE[$before]")
        LogUtils.info("    medium update OK (unlock): AFTER [isPrivate=false path=$destinationPath parentPath=$newParent]")

        when (params.unlockOption) {
            // The folder the file went back to shows its red dot.
            "ORIGINAL_FOLDER" -> {
                val key = newParent.lowercase()
                if (!PreferenceStore.getBoolean(key, false)) PreferenceStore.put(true, key)
            }
            "UNLOCKED_FOLDER" -> PreferenceStore.put(true, "config_show_unlocked_new")
        }
        // A favorites failure is logged and swallowed, so the media row update stays in place.
        if (params.isFavorite) {
            try {
                ctx.favoritesDao.savePath(Favorite(destinationPath, m.name, newParent))
            } catch (e: Exception) {
                LogUtils.info("    favorite restore skipped: ${e.message}")
            }
        }
        AppConfig.getInstance(ctx.context).privateMediasChanged = true
    }

    /** Delegates to [BatchEligibility.isEligible]: the target is there and whole, the source gone. */
    override fun canProcess(p: VaultPendingOp, params: UnlockParams, ctx: RecoveryContext): Boolean {
        return BatchEligibility.isEligible(p, params, ctx)
    }
}
