/*
 * Copies the media recorded under the private folder whose unlockedFromPrivate flag is false into
 * a new folder, then records their new locations. It loads the records, makes sure the destination
 * exists, asks the user through awaitKeepBothPaths, and copies the files with a progress dialog.
 * It then rewrites database and MediaStore paths and refreshes the folder. Each exit clears
 * AppState.isProcessing and calls dialog.onFinished, passing either true with a path or false with
 * an empty string.
 */
package gallery.hidepictures.photovault.lockgallery.dialog

import app.deferred.MediaDatabase
import app.intent.ActivityHelper
import app.intent.MediaUtils
import app.intent.PathUtils
import app.intent.StorageUtils
import app.intent.ToastUtils
import app.stats.AppSession
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog3
import gallery.hidepictures.photovault.lockgallery.backup.content.BrokenPathDrawer
import gallery.hidepictures.photovault.lockgallery.coroutines.extensions.KeepBothPathsCallback
import gallery.hidepictures.photovault.lockgallery.coroutines.extensions.awaitKeepBothPaths
import gallery.hidepictures.photovault.lockgallery.coroutines.extensions.resumeSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import models.FileDirItem as MediaItem
import state.AppState

/**
 * Copies the media of the private folder that were not unlocked from it into
 * [newPath] and reports the result through the dialog's callback.
 */
internal class RenameItemDialogRenameUnlockedDirClosure2(
    private val dialog: RenameItemDialog,
    private val newPath: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val oldPrivatePath = BrokenPathDrawer.PrivateFolderName.path()
            AppSession.reset()
            // Only records whose unlockedFromPrivate is false are kept. When none remain there is
            // nothing to copy, and the run reports success with newPath.
            val unlockedMedia = MediaDatabase.getMediaDao(dialog.activity).getMediaByPath(oldPrivatePath)
                .filter { !it.unlockedFromPrivate }
            if (unlockedMedia.isEmpty()) {
                AppSession.reset()
                AppState.isProcessing = false
                dialog.onFinished(true, newPath)
                return
            }

            // Make sure the destination folder exists
            AppSession.reset()
            // If the destination can't be made, the run stops before any prompt; the toast is
            // skipped while the activity is finishing or destroyed.
            if (!ActivityHelper.ensureDirectory(dialog.activity, newPath)) {
                AppSession.reset()
                if (!dialog.activity.isDestroyed && !dialog.activity.isFinishing) {
                    ToastUtils.showToast(dialog.activity, 2131887642, 14)
                }
                AppState.isProcessing = false
                dialog.onFinished(false, "")
                return
            }

            AppSession.reset()
            // The copy call's item list is built on the IO dispatcher, and each item holds the
            // source path and its file name.
            val fileDirItems = withContext(Dispatchers.IO) {
                ArrayList(unlockedMedia.map { media ->
                    MediaItem(media.path, PathUtils.getFilenameFromPath(media.path), false)
                })
            }

            val sourcePaths = ArrayList<String>()
            sourcePaths.addAll(unlockedMedia.map { it.path })
            // The destination is appended after the media paths so that it is covered by the same
            // root and URI lookup.
            sourcePaths.add(newPath)
            // getRootAndUriPaths runs inline, and the continuation is resumed right away with its
            // pair.
            val (rootPaths, mediaUriPaths) = suspendCancellableCoroutine<Pair<ArrayList<String>, ArrayList<String>>> { cont ->
                resumeSafely(cont, StorageUtils.getRootAndUriPaths(dialog.activity, sourcePaths))
            }

            // The prompt runs on the main thread, and a refusal ends the run as a failure before
            // anything is copied.
            val (confirmed, uri) = withContext(Dispatchers.Main) {
                awaitKeepBothPaths(dialog.activity, rootPaths, mediaUriPaths)
            }
            if (!confirmed) {
                AppSession.reset()
                AppState.isProcessing = false
                dialog.onFinished(false, "")
                return
            }

            // Copy the files into the destination folder
            AppSession.reset()
            val progressState = ProgressDialog3(dialog.activity, fileDirItems.size)
            // Trailing slashes are dropped from the source folder, so "/x/Private/" becomes
            // "/x/Private".
            val source = oldPrivatePath.trimEnd('/')
            AppSession.reset()

            // Suspends until the copy callback resumes with the folder the files landed in; from
            // here on that folder is used instead of newPath.
            val (targetDirPath, targetPaths) = withContext(Dispatchers.Main) {
                val config = MediaDatabase.getInstance(dialog.activity)
                suspendCancellableCoroutine<Pair<String, ArrayList<String>>> { cont ->
                    dialog.activity.copyMoveFilesToAddDialog(
                        pg = progressState,
                        mediaFiles = fileDirItems,
                        folderName = source,
                        destinationPath = newPath,
                        isMove = false,
                        isEncrypting = false,
                        fileOperationMode = config.fileOperationMode,
                        callback = KeepBothPathsCallback(cont)
                    )
                }
            }

            // Copy complete. Update DB with remapped paths
            AppSession.reset()
            val remappedPaths = HashMap<String, String>()
            for (media in unlockedMedia) {
                val oldPath = media.path
                // Each old path keeps its file name under targetDirPath, so "/x/Private/a.jpg"
                // with targetDirPath "/y/New" gives "/y/New/a.jpg".
                val newItemPath = "$targetDirPath/${PathUtils.getFilenameFromPath(oldPath)}"
                remappedPaths[oldPath] = newItemPath
            }
            dialog.activity.applyRemappedPaths(remappedPaths)

            // Update MediaStore entries with the new paths
            for (media in unlockedMedia) {
                val oldPath = media.path
                val newItemPath = "$targetDirPath/${PathUtils.getFilenameFromPath(oldPath)}"
                // The MediaStore entry is found by the old path and pointed at the same rebuilt
                // new path.
                val mediaUri = StorageUtils.getMediaUri(dialog.activity, oldPath)
                MediaUtils.updateMediaStore(mediaUri, newItemPath)
            }

            // The folder is refreshed only after both the database and MediaStore hold the new
            // paths.
            ActivityHelper.refreshFolder(dialog.activity, targetDirPath)

            AppSession.reset()
            AppState.isProcessing = false
            dialog.onFinished(true, targetDirPath)
            AppSession.reset()
        } catch (e: Exception) {
            // Any exception lands here, including cancellation of the suspending calls, and is
            // reported as a failure with an empty path.
            AppSession.reset()
            e.printStackTrace()
            AppState.isProcessing = false
            if (!dialog.activity.isDestroyed && !dialog.activity.isFinishing) {
                ToastUtils.showToast(dialog.activity, 2131887642, 14)
            }
            dialog.onFinished(false, "")
        }
    }
}
