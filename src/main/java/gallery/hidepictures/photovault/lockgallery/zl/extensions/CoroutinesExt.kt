/*
 * Wraps callback-based activity helpers, dialogs and lookups as suspend functions, so that callers
 * can await a result instead of nesting callbacks. Each wrapper suspends in
 * suspendCancellableCoroutine and resumes through safeResume when the callback fires. The caller
 * stays suspended until that callback runs or its coroutine is cancelled.
 */
package gallery.hidepictures.photovault.lockgallery.zl.extensions

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import errors.handleError
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.biz.select.ImgSelectActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.CreateNewFolderDialog
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.FileUtils
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PickMediumDialog
import gallery.hidepictures.photovault.lockgallery.ss.extensions.addPathToDB
import gallery.hidepictures.photovault.lockgallery.ss.extensions.folderDao
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.core.utils.FixShape
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File

suspend fun MainActivity.copyMoveFilesToAddDialogSync(
    progressDialog: ProgressDialog?,
    list: ArrayList<String>,
    title: String,
    message: String,
    isMove: Boolean
): Pair<String, ArrayList<String>> {
    // Resumes with the path and list pair that copyMoveFiles hands to its completion callback.
    return suspendCancellableCoroutine { continuation ->
        this.copyMoveFiles(
            progressDialog,
            list,
            title,
            message,
            false,
            isMove,
        ) { path, listPath -> continuation.safeResume(path to listPath) }
    }
}

suspend fun ImgSelectActivity.addPathToDBSync(path: String): Medium? {
    // Resumes with whatever Medium addPathToDB reports, which may be null.
    return suspendCancellableCoroutine { continuation ->
        this.addPathToDB(path) {
            continuation.safeResume(it)
        }
    }
}

suspend fun MainActivity.checkMediaIntentPermissionSync(
    uris: ArrayList<String>,
    listPath: ArrayList<String>
): Pair<Boolean, Uri?> {
    // Resumes with the flag and optional Uri from the permission check.
    return suspendCancellableCoroutine { continuation ->
        this.checkMediaIntentPermission(uris, listPath, "") {  boolean, uri ->
            continuation.safeResume(boolean to uri)
        }
    }
}

suspend fun MainActivity.getAllRootPathSync(iteratorPics: ArrayList<String>): Pair<ArrayList<String>, ArrayList<String>> {
    // FileUtils.getAllRootPath reports two lists, which are returned as a Pair in callback order.
    return suspendCancellableCoroutine { continuation ->
        FileUtils.getAllRootPath(this, iteratorPics) { path, listPath ->
            continuation.safeResume(path to listPath)
        }
    }
}


suspend fun BaseSimpleActivity.createNewFolderSync(
    showHidden: Boolean
): Pair<String, Boolean> {
    // The dialog callback only starts a flow; the continuation resumes later, after the folder
    // lookup finishes off the main thread.
    return suspendCancellableCoroutine { continuation ->
        CreateNewFolderDialog(
            activity = this,
            path = FixShape.getRootPath() + "/XGallery",
            showHidden = showHidden
        ) { newFolderPath, isNewFolder ->
            flow {
                // A folder already on record keeps its stored path; otherwise an existing
                // directory with the same name (ignoring case) is reused
                val storedFolderPath =
                    if (isNewFolder.not()) this@createNewFolderSync.folderDao.getByPath(newFolderPath)?.path
                    else null
                // Example: a user enters an existing "Photos" that has no record, while the root
                // holds a "photos" directory. The reused path is then root/photos.
                val folderPath =
                    storedFolderPath
                        ?: if (isNewFolder.not()) File(FixShape.getRootPath()).listFiles()
                            ?.firstOrNull { path -> path.isDirectory && path.name.lowercase() == newFolderPath.lowercase() }?.path
                            ?: newFolderPath
                        else newFolderPath
                // The flag is false only when a stored record supplied the path. New folders and
                // directory matches both give true.
                emit(folderPath to (storedFolderPath == null))
            }.flowOn(Dispatchers.IO)
                .map {
                    // Runs on Main because of the following flowOn. Errors from either stage go to
                    // handleError, and the flow is tied to the activity's lifecycleScope.
                    continuation.safeResume(it)
                }
                .flowOn(Dispatchers.Main)
                .catch { it.handleError() }
                .launchIn(this@createNewFolderSync.lifecycleScope)
        }
    }
}

/**
 * l receives the dialog instance so the caller can hold or configure it. The suspension ends with
 * the list the dialog reports.
 */
suspend fun MainActivity.pickMediumSync(mPath: String, l: (PickMediumDialog) -> Unit): ArrayList<String> {
    return suspendCancellableCoroutine { continuation ->
        l.invoke(PickMediumDialog(this, mPath) {
            continuation.safeResume(it)
        })
    }
}

/**
 * Resumes only while the continuation is still active. A callback that fires after cancellation or
 * after an earlier resume is ignored, because resuming twice would throw.
 */
fun <T> CancellableContinuation<T>.safeResume(value: T) {
    if (this.isActive) {
        // CoroutinesExtSafeResumeClosure is passed as the onCancellation handler for a value
        // delivered after cancellation.
        this.resume(value, CoroutinesExtSafeResumeClosure)
    }
}

val instance = CoroutinesExtInstance()
