/*
 * Records a medium as unlocked at item.targetPath and carries out the follow-up state changes, as
 * the ColorBinder implementation for UnlockParams. recover rewrites the medium's path, parent and
 * unlock fields and saves it through context.mediaDao. It then sets a red-dot preference flag
 * chosen by the unlock option, re-adds a favorite record when params ask for one, and last marks
 * private media as changed in AppConfig. needsRepair hands its decision to the shared default
 * check.
 */
package app.recovery

import logging.Logger2
import app.model2.MoveRequest
import app.gallery.model.Favorite as UnlockRecord
import app.prefs.PreferenceStore
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import java.io.File

internal object UnlockExecutor : ColorBinder<UnlockParams> {
    override fun recover(item: MoveRequest, medium: Medium, params: UnlockParams, context: RecoveryContext) {

        val destinationPath = item.targetPath

        // Calculate new parent
        val newParent = File(destinationPath).parent ?: medium.parentPath

        // Captured before any field is overwritten, so the log can show the old values next to the
        // new ones.
        val before = "isPrivate=${medium.isPrivate} path=${medium.path} parentPath=${medium.parentPath} " +
                "unlockTime=${medium.unlockTime} viewedAfterUnlock=${medium.isViewedAfterUnlock} " +
                "unlockedFromPrivate=${medium.unlockedFromPrivate}"

        // 1. Update Medium
        medium.path = destinationPath
        medium.parentPath = newParent
        medium.isPrivate = false
        medium.unlockTime = params.unlockTime
        medium.isViewedAfterUnlock = false
        // True only for the exact string "UNLOCKED_FOLDER"; "ORIGINAL_FOLDER" or any other value
        // gives false.
        medium.unlockedFromPrivate = params.unlockOption == "UNLOCKED_FOLDER"

        // 2. DB Update Medium
        context.mediaDao.updateMedium(medium)
        // Logging comes after updateMedium, so if that call throws, nothing is logged and none of
        // the later steps run.
        var message = "    medium update OK (unlock): BEFORE[$before]"
        Logger2.log(message)
        message = "    medium update OK (unlock): AFTER [isPrivate=false path=${destinationPath} parentPath=${newParent} " +
                "unlockTime=${medium.unlockTime} unlockedFromPrivate=${medium.unlockedFromPrivate}]"
        Logger2.log(message)
        // 3. Side effects based on unlock type
        when (params.unlockOption) {
            "ORIGINAL_FOLDER" -> {
                // Set orig folder state as new (red dot)
                val k = newParent.lowercase()
                // The key is the new parent path in lower case, for example /Storage/DCIM becomes
                // /storage/dcim, so paths that differ only in case share one flag. The flag is
                // written only when it is not already true, and an option other than the two
                // listed strings sets no flag at all.
                if (!PreferenceStore.getBoolean(k, false)) {
                    PreferenceStore.put(true, k)
                    message = "    MKV side-effect: $k = true (origFolder red dot)"
                    Logger2.log(message)
                }
            }

            "UNLOCKED_FOLDER" -> {
                // Set show_unlocked as new (red dot)
                PreferenceStore.put(true, "config_show_unlocked_new")
            }
        }
        // An insert failure is caught and logged, so the medium update above stays in place and
        // privateMediasChanged is still set.
        if (params.isFavorite) {
            try {
                // The record is built from the path and parent after the unlock, not from
                // params.originalParentPath.
                context.favoritesDao.insertAll(
                    listOf(
                        UnlockRecord(
                            fullPath = destinationPath,
                            filename = medium.name,
                            parentPath = newParent
                        )
                    )
                )
                message = "    favorite restored: $destinationPath"
                Logger2.log(message)
            } catch (e: Exception) {
                message = "    favorite restore skipped (likely already exists): ${e.message}"
                Logger2.log(message)
            }
        }
        // This runs for both unlock options and also when the favorite insert above failed.
        AppConfig.getInstance(App.getAppContext()).privateMediasChanged = true
    }

    /**
     * Delegates the check to the shared default repair check unchanged.
     */
    override fun needsRepair(item: MoveRequest, params: UnlockParams, context: RecoveryContext): Boolean {
        return ColorBinder.Defaults.shouldRepair(item, params, context)
    }

}
