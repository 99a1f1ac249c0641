/*
 * Runs one of three deferred jobs chosen by kind, casting the untyped constructor arguments to
 * what that job expects. Kind 0 copies each listed path under the MediaDatabase root path. It
 * checks each copy before marking the original deleted in galleryDB, and reports overall success
 * to a SaveBitmapCallback. Kind 1 attaches a PerspectiveBitmapView to a PhotoEditorView, makes the
 * image view opaque and runs a no-argument completion. Any other kind counts files and sums sizes
 * across MediaItems, posting each result to a PropertiesDialog on the UI thread.
 */
package app.deferred

import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import app.documents.DocumentFileUtils
import app.events.ErrorLogger
import app.util4.AppHelper
import databases.galleryDB
import app.io.StreamUtils
import app.files.model.MediaItem
import app.dispatch.DashPathDrawer
import app.intent.ActivityHelper
import app.intent.PathUtils
import app.intent.StorageUtils
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.lanbetec.photoeditor.view.PerspectiveBitmapView
import com.lanbetec.photoeditor.view.PhotoEditorView
import com.bramerel.edit.neweditor.ActionRunnable
import gallery.hidepictures.photovault.lockgallery.biz.SaveBitmapCallback
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PropertiesDialog
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.HashMap
import kotlin.jvm.functions.Function0

/**
 * The types of items, view and listener depend on kind. A mismatched argument surfaces as a
 * ClassCastException only when invoke runs, not at construction.
 */
class ActionTask(
    val kind: Int, val owner: KeyEvent.Callback,
    val items: Any?, val view: Any?,
    val listener: Any?
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                // The nullable cast lets the listener be null, in which case the final success
                // flag is simply not reported.
                val callback = listener as SaveBitmapCallback?
                @Suppress("UNCHECKED_CAST")
                val filePaths = items as List<String>
                // The count drops once per verified copy. onPathsRenamed fires only when every path
                // has succeeded.
                var remainingCount = filePaths.size

                // The owner must be a BaseSimpleActivity, which supplies galleryDB and
                // onPathsRenamed used below.
                val safeActivity = owner as BaseSimpleActivity
                // This prefix decides the copy route per path; when it is empty, every path takes
                // the plain file branch.
                val hiddenFolder = MediaDatabase.getInstance(safeActivity).sdCardPath
                // Destinations collected here are deleted when the job ends unsuccessfully.
                val tempPaths = ArrayList<String>()
                val resultMap = HashMap<String, String>()
                // Turns false on any failed check or exception; this is the value handed to the
                // callback.
                var allSuccessful = true

                try {
                    for (oldPath in filePaths) {
                        @Suppress("UNCHECKED_CAST")
                        val onItemProcessed = view as (Boolean) -> Unit

                        // Paths under the document tree are read through the content resolver
                        if (hiddenFolder.isNotEmpty() && oldPath.startsWith(hiddenFolder, false)) {
                            var inputStream: InputStream? = null
                            var outputStream: OutputStream? = null
                            try {
                                // The whole source path is appended under the root, so root "/r"
                                // and path "/s/a.jpg" give "/r//s/a.jpg".
                                val destinationPath = MediaDatabase.getRootPath(safeActivity) + "/" + oldPath
                                // A missing document makes the non-null assertion throw, which the
                                // catch below treats as a failure of the whole job.
                                val documentFile = StorageUtils.getDocumentFile(safeActivity, oldPath)!!
                                val treeUri = documentFile.getUri()!!
                                inputStream = safeActivity.applicationContext.contentResolver.openInputStream(treeUri)

                                outputStream = ActivityHelper.getFileOutputStream(
                                    safeActivity,
                                    destinationPath,
                                    PathUtils.getMimeType(oldPath),
                                    12
                                )

                                // Bytes are counted while copying so the total can be compared
                                // with the source document size afterwards.
                                val buffer = ByteArray(8192)
                                var bytesRead = inputStream!!.read(buffer)
                                var totalBytes = 0L

                                while (bytesRead >= 0) {
                                    outputStream!!.write(buffer, 0, bytesRead)
                                    totalBytes += bytesRead
                                    bytesRead = inputStream.read(buffer)
                                }

                                outputStream?.flush()

                                // A copy counts only if its byte count equals the source size and
                                // the destination exists. Otherwise the partial copy is removed
                                // and the loop moves on to the next path.
                                if (DocumentFileUtils.getFileSize(documentFile, true) == totalBytes && StorageUtils.fileExists(
                                        safeActivity,
                                        destinationPath,
                                        null
                                    )
                                ) {
                                    // The original is marked deleted only after its copy is
                                    // verified, under the key "recycle_bin" followed by its path.
                                    safeActivity.galleryDB
                                        .markDeleted(System.currentTimeMillis(), "recycle_bin$oldPath", oldPath)
                                    remainingCount--
                                    tempPaths.add(destinationPath)
                                    onItemProcessed(true)
                                    resultMap[oldPath] = destinationPath
                                } else {
                                    File(destinationPath).delete()
                                    allSuccessful = false
                                }

                                // With three paths the count goes 3, 2, 1, 0, and onPathsRenamed
                                // fires once with all three mappings. If one copy fails the check,
                                // the count stops at 1 and it never fires.
                                if (remainingCount == 0) {
                                    safeActivity.onPathsRenamed(resultMap)
                                }
                            } catch (e: Exception) {
                                // The return ends the whole job, not just this path; the outer
                                // finally still runs, so the callback gets false.
                                allSuccessful = false
                                for (tempPath in tempPaths) {
                                    File(tempPath).delete()
                                }
                                tempPaths.clear()
                                onItemProcessed(false)
                                return
                            } finally {
                                // Streams are closed here whether the copy succeeded or threw.
                                inputStream?.close()
                                outputStream?.close()
                                tempPaths.clear()
                            }
                        } else {
                            val sourceFile = File(oldPath)
                            // File(parent, child) places the full source path beneath the root
                            // directory.
                            val destinationFile = File(MediaDatabase.getRootPath(safeActivity), oldPath)
                            try {
                                // Parent directories must exist before FileOutputStream can create
                                // the destination.
                                destinationFile.parentFile?.mkdirs()
                                var inputStream: InputStream? = null
                                var outputStream: OutputStream? = null
                                try {
                                    inputStream = FileInputStream(sourceFile)
                                    outputStream = FileOutputStream(destinationFile)

                                    StreamUtils.copy(inputStream, outputStream)
                                    outputStream.flush()
                                } finally {
                                    inputStream?.close()
                                    outputStream?.close()
                                }

                                // In this branch, any non-empty destination file counts as a
                                // successful copy.
                                if (destinationFile.exists() && destinationFile.length() > 0L) {
                                    safeActivity.galleryDB
                                        .markDeleted(System.currentTimeMillis(), "recycle_bin$oldPath", oldPath)
                                    remainingCount--
                                    onItemProcessed(true)
                                    // Copies of items already marked deleted are kept, so they are
                                    // not listed for rollback.
                                    resultMap[oldPath] = destinationFile.path
                                } else {
                                    destinationFile.delete()
                                    allSuccessful = false
                                }

                                if (remainingCount == 0) {
                                    tempPaths.clear()
                                    safeActivity.onPathsRenamed(resultMap)
                                }
                            } catch (e: Exception) {
                                allSuccessful = false
                                // The partial destination is removed before the early return,
                                // which again reaches the outer finally.
                                destinationFile.delete()
                                for (tempPath in tempPaths) {
                                    File(tempPath).delete()
                                }
                                tempPaths.clear()
                                onItemProcessed(false)
                                return
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions not handled by the per-path catches land here and are logged
                    // instead of propagating.
                    allSuccessful = false
                    ErrorLogger.log(e)
                } finally {
                    // Destinations still listed are deleted only when the job did not fully
                    // succeed.
                    if (!allSuccessful) {
                        for (tempPath in tempPaths) {
                            File(tempPath).delete()
                        }
                    }

                    // Running from finally, the callback is reached after normal completion, an
                    // early return or a logged exception.
                    callback?.invoke(allSuccessful)
                }
            }
            1 -> {
                val photoEditorView = items as PhotoEditorView
                // Attaching adds the view to the editor (GUESS; the detach twin, room.coroutines
                // ActionTask kind 2, removes it with removeView).
                photoEditorView.addView(owner as PerspectiveBitmapView)
                val imageView = view as SubsamplingScaleImageView
                // Full alpha makes the image view completely visible again.
                imageView.alpha = 1.0f
                // The completion callback (EditCompleteCallback exists nowhere) takes no arguments.
                (listener as () -> Unit).invoke()
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val items = items as ArrayList<MediaItem>
                val activity = owner as FragmentActivity
                // Each item contributes one count, computed with its countChildren call.
                val fileCounts = ArrayList<Int>()
                items.forEach {
                    fileCounts.add(it.countChildren(activity, false))
                }

                val totalFilesCount = fileCounts.sum()
                val propertiesDialog = view as PropertiesDialog
                @Suppress("UNCHECKED_CAST")
                val firstPath = listener as Lazy<DialogPropertiesBinding>

                // The file count is posted before the size pass starts, so the dialog can show it
                // while sizes are still being computed.
                activity.runOnUiThread(ActionRunnable(totalFilesCount, propertiesDialog, firstPath))

                // Sizes are gathered per item and summed as Long.
                val totalSize = ArrayList<Long>()
                items.forEach {
                    totalSize.add(it.calculateSize(activity, false))
                }

                // DashPathDrawer k7 formats the byte count (AppHelper.formatBytesSpaced) into the size row.
                val readableSize = totalSize.sum()
                // Dialog updates are marshalled through runOnUiThread, because view changes must
                // happen on the main thread.
                activity.runOnUiThread { DashPathDrawer(7, propertiesDialog, firstPath).invoke(readableSize) }
            }
        }
    }
}
