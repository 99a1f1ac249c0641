/*
 * Moves the unlocked folder's media into newPath as the body of a rename. The flow is: query the
 * records, make sure the target directory exists, build file items, resolve root and URI paths,
 * request access on Main, then move with a progress dialog. After the move it reports the renamed
 * paths and media events and refreshes the folder.
 */
package gallery.hidepictures.photovault.lockgallery.dialog

import app.dispatch7.AppDatabases
import app.holder.AdState
import app.holder.AppHolder
import app.intent.ActivityHelper
import app.util5.FolderFilter
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.FileUtils
import app.util5.MediaUtils
import app.intent.PathUtils
import app.util5.showToastOrAd
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.CopyProgressDialog
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.ContentKeys
import gallery.hidepictures.photovault.lockgallery.coroutines.extensions.resumeSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

internal suspend fun RenameItemDialog.renameUnlockedDirBody(
    newPath: String
)
{
    try {
        val sourceRoot = ContentKeys.UnlockedFolderPath.getFolder()
        AppHolder.app
        // Only records under the unlocked folder whose unlockedFromPrivate flag is false are
        // moved.
        val mediaList = AppDatabases.getRecordDao(activity).queryMedia(sourceRoot)
            .filter { !it.unlockedFromPrivate }
        // Having nothing to move counts as success, so a rename with no qualifying media still
        // reports true with newPath.
        if (mediaList.isEmpty()) {
            AppHolder.app
            AdState.isBusy = false
            onFinished(true, newPath)
            return
        }

        AppHolder.app
        // If newPath cannot be created, a toast is shown only while the activity is alive, and
        // failure is reported with an empty path.
        if (!ActivityHelper.ensureDirectory(activity, newPath)) {
            AppHolder.app
            if (!activity.isDestroyed && !activity.isFinishing) {
                activity.showToastOrAd(gallery.hidepictures.photovault.lockgallery.R.string.unknown_error_occurred)
            }
            AdState.isBusy = false
            onFinished(false, "")
            return
        }

        AppHolder.app
        val fileDirItems = withContext(Dispatchers.IO) {
            mediaList.toFileDirItems()
        }

        // newPath is resolved along with the sources, so three media give four paths.
        val allPaths = ArrayList<String>().apply {
            addAll(mediaList.map { it.path })
            add(newPath)
        }

        // Bridges the callback API into a suspension that resumes with the roots and URI paths.
        val (rootPaths, mediaUriPaths) = suspendCancellableCoroutine<Pair<ArrayList<String>, ArrayList<String>>> { cont ->
            FileUtils.getAllRootPath(activity, allPaths) { roots, uriPaths -> cont.resumeSafely(roots to uriPaths) }
        }
        // A false grant aborts before anything moves, and the returned Uri is not used.
        val (rootSuccess, _) = withContext(Dispatchers.Main) {
            resolvePathConflicts(rootPaths, mediaUriPaths)
        }
        if (!rootSuccess) {
            AppHolder.app
            AdState.isBusy = false
            onFinished(false, "")
            return
        }
        AppHolder.app
        val progressDialog = CopyProgressDialog(activity, fileDirItems.size)
        // Passes only the source folder's last segment, so "/x/y" gives "y".
        val source = sourceRoot.substringAfterLast('/')
        AppHolder.app
        // The destination returned by the move, not newPath, is used to build every new path.
        val (newFolderPath, _) = withContext(Dispatchers.Main) {
            moveUnlockedItems(progressDialog, fileDirItems, source, newPath)
        }
        AppHolder.app
        activity.onPathsRenamed(
            paths = hashMapOf<String, String>().apply {
                // Maps each old path to the destination plus its filename, so "/a/p.jpg" maps to
                // newFolderPath + "/p.jpg".
                mediaList.forEach { medium ->
                    this[medium.path] = newFolderPath + "/" + PathUtils.getFilenameFromPath(medium.path)
                }
            }
        )
        mediaList.forEach { medium ->
            val movedPath = newFolderPath + "/" + PathUtils.getFilenameFromPath(medium.path)
            MediaUtils.reportMediaEvent(FolderFilter.getMediaUri(activity, medium.path), movedPath)
        }
        ActivityHelper.refreshFolder(activity, newPath)
        AppHolder.app
        AdState.isBusy = false
        onFinished(true, newPath)
        AppHolder.app
    } catch (e: Exception) {
        AppHolder.app
        e.printStackTrace()
        // Every exit clears AdState.isBusy before calling onFinished.
        AdState.isBusy = false
        if (!activity.isDestroyed && !activity.isFinishing) {
            activity.showToastOrAd(gallery.hidepictures.photovault.lockgallery.R.string.unknown_error_occurred)
        }
        onFinished(false, "")
    }
}
