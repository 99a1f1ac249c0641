package gallery.hidepictures.photovault.lockgallery.screens.activities

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import app.deferred.MediaDatabase
import app.deferred.ShareHelper
import app.intent.ActivityHelper
import media.MediaItem
import kotlin.jvm.internal.Ref
import app.dispatch7.AppDatabases
import app.dispatch7.copyFile
import functions.FilterPredicate
import gallery.hidepictures.photovault.lockgallery.ss.extensions.tryDeleteFileDirItem
import models.FileDirItem

/**
 * Runs after the rename confirmation; only a true result renames pathRef's current value to path
 * and then rescans and reloads.
 */
class FileActionCallback(val activity: ViewPagerActivity, val pathRef: Ref.ObjectRef<String>, val path: String, extra: Long, val item: MediaItem) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        val renamedPath = obj as Boolean
        val debugFullPageEntry = ViewPagerActivity.DEFAULT_INDEX
        if (renamedPath) {
            val oldPath = pathRef.element
            ShareHelper.renameFile(activity, oldPath, path, false)
            MediaDatabase.updateMediaPath(activity, path, null)
            ActivityHelper.rescanPaths(activity, listOf(path), null)
            ShareHelper.scanPath(activity, path)
            ActivityHelper.showItemDetails(activity, item, null, 6)
            // Resetting position to -1 and the list hash to 0 makes the reload treat the list as
            // changed and pick the current item again.
            activity.currentPosition = -1
            activity.lastDataHash = 0
            activity.reloadMedia(false)
        }
    }

}

/*
 * The three names below are the ones this callback calls. Its twin app/dispatch4 LabelUpdater kind 1
 * (built by ui/activities BitmapSaveWriter with the same activity, path ref, path, time and item)
 * runs the same steps after the same save: copy the written temp file over the target path, scan
 * the target's folder, rescan, delete the temp file's item, then reload.
 */

/** Copies the file at [oldPath] over [newPath]; the temp file is removed afterwards by [showItemDetails]. */
private fun ShareHelper.Companion.renameFile(activity: ViewPagerActivity, oldPath: String, newPath: String, isPublicDir: Boolean) =
    activity.copyFile(oldPath, newPath, isPublicDir)

/** Scans the folder of [path] so the media tables pick up the rewritten file. */
private fun MediaDatabase.Companion.updateMediaPath(activity: ViewPagerActivity, path: String, sender: FilterPredicate?) =
    AppDatabases.scanFolder(activity, path, sender)

/** Deletes the temp file [item] (not a folder) and its database row, as the twin's tryDeleteFileDirItem step does. */
private fun ActivityHelper.showItemDetails(activity: ViewPagerActivity, item: MediaItem, callback: ((Boolean) -> Unit)?, mask: Int) =
    activity.tryDeleteFileDirItem(FileDirItem(item.path, item.name), false, true, callback)
