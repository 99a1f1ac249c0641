package gallery.hidepictures.photovault.lockgallery.dialog

import app.dispatch7.AppDatabases
import models.FileDirItem
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.CopyProgressDialog
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the move's callback resumes the continuation; the hidden-files preference is
 * read at call time, so the move follows the current temporarilyShowHidden setting.
 */
internal suspend fun RenameItemDialog.moveUnlockedItems(progressDialog: CopyProgressDialog, fileDirItems: ArrayList<FileDirItem>, source: String, newPath: String): Pair<String, ArrayList<String>>
{
    return suspendCancellableCoroutine { cont ->
        activity.copyMoveFilesToAddDialog(progressDialog, fileDirItems, source, newPath, false, false,
            AppDatabases.getPreferences(activity).temporarilyShowHidden
        ) { destinationPath, keepBothPaths, _ ->
            // Resumed once with the destination and the paths kept under both names.
            if (cont.isActive) cont.resume(Pair(destinationPath, keepBothPaths)) { _ -> }
        }
    }
}
