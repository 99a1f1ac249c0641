/*
 * Helpers for the private folder: removing folders that hold no media and showing the snackbar
 * that confirms media were unlocked. showUnlockToast works out where the media went and picks
 * between a compact, longer-lived variant and the normal one. It logs two analytics events and
 * attaches an UnlockToastAction that opens the target when tapped.
 */
package app.util4

import android.app.Activity
import android.content.Context
import android.view.View
import app.dispatch7.AppDatabases
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import app.ui3.SnackBarView
import app.util5.getParentPath
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockOption
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateBackup
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils

object PrivateFolderUtils {


    fun deleteEmptyPrivateFolders(context: Context) {
        // A folder is removed when its record id has no private media. Each id costs one media
        // query.
        val folderIds = AppDatabases.getDirectoryDao(context).getRecordIds()
            .filter { AppDatabases.getRecordDao(context).getPrivateFolderMedia(it).isEmpty() }
        if (folderIds.isNotEmpty()) {
            LogUtils.log("PrivateHelper deleteEmptyPrivateFolder，folderId=${folderIds.joinToString(",")}")
            AppDatabases.getDirectoryDao(context).deleteRecords(folderIds)
            // Both change flags are set and a backup is taken only when something was deleted, so
            // a run that finds nothing leaves settings and backup untouched.
            AppSettings.setPrivateFoldersChanged(true)
            AppSettings.setPrivateMediasChanged(true)
            PrivateBackup.backup(context)
        }
    }

    fun showUnlockToast(
        activity: Activity, infos: List<MediumParcel>, currentUnlockOption: UnlockOption
    ) {
        // Reuses a SnackBarView already in the window under ly_toast, otherwise creates a new one.
        val layout = activity.window.decorView.findViewById<View>(R.id.ly_toast) as SnackBarView?
            ?: SnackBarView(activity)

        val permissionPosted =
            AppDatabases.getPreferences(activity).getUnlockPromptMode() == 15

        // Restored media use a fixed key. Otherwise the target is the parent of the first item's
        // original path, and an empty list ends the method without showing anything.
        val unlockPath =
            if (currentUnlockOption == UnlockOption.UNLOCKED_FOLDER) "restored_from_private"
            else infos.firstOrNull()?.originalPath?.getParentPath()
                ?: return

        // Restored files all share one target, so only the original-location mode can span several folders
        val isMultiFolder = currentUnlockOption != UnlockOption.UNLOCKED_FOLDER && infos.any {
            it.originalPath.getParentPath() != unlockPath
        }
        val count = infos.size
        // The compact variant needs a single target folder and a passing prompt-mode check. It
        // then stays on screen for 5 seconds instead of 3.
        val shouldShowPermission = !isMultiFolder && permissionPosted

        layout.setCompact(shouldShowPermission)
        val duration = if (shouldShowPermission) 5000L else 3000L

        val action = if (shouldShowPermission) "_1" else "_2"
        EventTracker.sendEvent("private_unlock_toast", "unlock_toast$action")

        val valueSuffix = if (shouldShowPermission) "_y" else "_n"

        val valueTail = if (currentUnlockOption == UnlockOption.UNLOCKED_FOLDER) "_restore" else "_original"

        // The event name combines both flags; for example, a compact toast for restored media logs
        // unlock_toast_show_y_restore.
        val eventName = "unlock_toast_show$valueSuffix$valueTail"
        EventTracker.sendEvent("private_unlock", eventName)

        // A single item uses the singular string through String.format. More than one uses the
        // plural string with the count.
        val text = if (count > 1) activity.getString(R.string.private_retrieve_number_multi, count.toString())
                   else String.format(activity.getString(R.string.private_retrieve_number), count.toString())

        // The tap handler receives the _restore or _original suffix as its mode and the target key
        // computed above.
        val unlockToastAction = UnlockToastAction(
            activity,
            valueTail,
            currentUnlockOption,
            infos,
            unlockPath
        )

        layout.show(activity, text, 0, duration, false, unlockToastAction)
    }

}
