/*
 * Finishes a save that was routed to a temp file. Given the temp file's stream, it writes the
 * bitmap there with rotation 0. It then passes the item at path to moveOrCopyOne, with a
 * LabelUpdater holding the shared target path, the old path, the pre-save timestamp and the temp
 * item. A null stream reports a failed save instead.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import android.graphics.Bitmap
import app.dispatch4.LabelUpdater
import models.FileDirItem
import extensions.moveOrCopyOne
import storage.saveRotatedBitmap
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlin.jvm.internal.Ref

/**
 * 保存 Bitmap 文件。
 */
class BitmapSaveWriter(
    private val activity: ViewPagerActivity,
    private val path: String,
    private val targetPath: Ref.ObjectRef<String>,
    private val bitmap: Bitmap,
    private val oldPath: String,
    private val fileDirItem: FileDirItem,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val it = p1 as OutputStream?
        val activity = activity
        if (it == null) {
            activity.onSaveFailed()
        } else {
            val afterSavePath = File(path)
            // The timestamp is taken before writing and handed to LabelUpdater.
            val afterSaveLastModified = afterSavePath.lastModified()
            // The stream must be a FileOutputStream. Any other OutputStream makes this cast throw
            // before the try block starts.
            val fileOutputStream = it as FileOutputStream
            try {
            saveRotatedBitmap(
                targetPath.element,
                bitmap,
                fileOutputStream,
                0
            )
            moveOrCopyOne(
                activity,
                gallery.hidepictures.photovault.lockgallery.commons.core.models.FileDirItem(
                    path = path,
                ),
                false,
                true,
                LabelUpdater(
                    activity,
                    targetPath,
                    oldPath,
                    afterSaveLastModified,
                    fileDirItem
                )::invoke
            )

            fileOutputStream.flush()
            } finally {
                // The stream is closed even if writing or moveOrCopyOne throws, and the exception
                // still propagates to the caller.
                fileOutputStream.close()
            }
        }

        return Unit
    }
}
