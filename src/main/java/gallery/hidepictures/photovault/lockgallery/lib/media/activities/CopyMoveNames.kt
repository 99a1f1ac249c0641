package gallery.hidepictures.photovault.lockgallery.lib.media.activities

import app.tasks.CopyMoveTask
import java.util.concurrent.ExecutorService

/** The shared pool that runs the items of every copy and move (RenameFilesBatchLambda's name for it). */
internal val CopyMoveTask.Companion.CONCURRENT_EXECUTOR: ExecutorService
    get() = CopyMoveTask.executor

/**
 * Takes the viewer's medium at [item]'s path out of the pager (the copy-and-delete branch of
 * CopyMoveConflictLambda holds the current file as a FileDirItem); nothing happens when the
 * pager no longer shows that path.
 */
internal fun gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity.deleteMediaItem(
    item: models.FileDirItem,
    movedOut: Boolean
) {
    val medium = mediaList.firstOrNull { it.path == item.path } ?: return
    deleteMediaItem(medium, movedOut)
}
