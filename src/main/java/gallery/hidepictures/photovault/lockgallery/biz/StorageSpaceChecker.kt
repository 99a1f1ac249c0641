/*
 * Runs one of two jobs chosen by mode, with inputs passed as untyped values that each branch
 * casts. Mode 0 sums the sizes of the paths in source, using a document file where StorageUtils
 * requires one and the plain file otherwise. It compares the total with the available space and
 * reports through callback. Any other mode posts a MainThreadTask built from host, extra and
 * callback. The four-argument constructor selects mode 0.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import android.app.Activity
import app.deferred.FileSizeNotifier
import app.deferred.MediaDatabase
import app.events.Analytics
import app.documents.DocumentFileUtils
import common.getFileSize
import app.intent.StorageUtils
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import tasks.MainThreadTask
import java.io.File
import java.util.concurrent.atomic.AtomicReference

// Mode 0 checks whether the given paths fit into the free storage; any other mode finishes a restore on the UI thread.
class StorageSpaceChecker(
    val source: Any?,
    val host: Any?,
    val callback: (Boolean) -> Unit,
    val extra: Any?,
    val mode: Int
) : () -> Unit {
    constructor(source: Any?, host: Any?, callback: (Boolean) -> Unit, extra: Any?) : this(source, host, callback, extra, 0)

    override fun invoke() {
        when (mode) {
            0 -> {
                val availableSpace = Analytics.getAvailableSpace()
                // A source or host of the wrong type throws ClassCastException here, not at
                // construction.
                val paths = source as List<String>
                val activity = host as Activity
                val sizes = paths.map { path ->
                    val context = activity.applicationContext
                    val config = MediaDatabase.getInstance(activity)
                    val isDocumentPath = StorageUtils.needsDocumentFile(context, path)
                    val showHidden = config.isShowHidden
                    if (isDocumentPath) {
                        val documentFile = StorageUtils.getDocumentFile(context, path)
                        // A document path that yields no document file counts as size zero.
                        if (documentFile != null) DocumentFileUtils.getFileSize(documentFile, showHidden) else 0L
                    } else {
                        context.getFileSize(File(path), showHidden)
                    }
                }
                val totalSize = sizes.sum()
                // With 1000 available and a total of 990, 990 > 980, so the notifier is shown and
                // callback gets false; a total of 980 passes.
                if (totalSize > availableSpace - 20) {
                    activity.runOnUiThread(FileSizeNotifier(activity, availableSpace, totalSize))
                    callback(false)
                } else {
                    callback(true)
                }
            }
            else -> {
                (source as RestoreHelper).activity.runOnUiThread(
                    MainThreadTask(
                        host as ProgressDialog,
                        5,
                        callback,
                        extra as AtomicReference<Boolean?>
                    )
                )
            }
        }
    }
}
