/*
 * Runs after the editor's save attempt and fills in the shared isSuccess, file and path references
 * in place. A failed save to an SD card path gets recovery: if it returned a bitmap, the bitmap is
 * written to a temp file and moved to the target path. If that still leaves no usable file, the
 * image is saved again as a timestamped JPEG under the DCIM album folder. Success always means the
 * file in `file` exists and is non-empty.
 */
package com.bramerel.edit.neweditor

import android.graphics.Bitmap
import android.os.Environment
import com.lanbetec.photoeditor.PhotoEditor
import com.lanbetec.photoeditor.RealPhotoEditor
import com.bramerel.edit.EditorActivity
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import app.deferred.MediaDatabase
import app.deferred.ShareHelper
import kotlinx.coroutines.CoroutineScope
import app.intent.FileMoveUtils
import extensions.ContextStorageExt
import java.io.File
import java.util.concurrent.atomic.AtomicReference

internal class SaveFileHelperSaveActionAfterPermissionClosure2x2(
    private val saveResult: PhotoEditor.SaveResult,
    private val isSuccess: AtomicReference<Boolean?>,
    private val file: AtomicReference<File?>,
    private val path: AtomicReference<String?>,
    private val saver: PhotoSaver,
    private val activity: EditorActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Fallback only for failed saves to a removable volume (SD card), which a direct write
        // cannot reach; any other result goes straight to the final success check.
        if (saveResult is PhotoEditor.SaveResult.Failed && ContextStorageExt.isSdCardPath(App.AppUtils.getAppContext(), saveResult.filePath)) {
            val bitmap = saveResult.bitmap
            if (bitmap != null) {
                var result: File?
                val appContext = App.AppUtils.getAppContext()
                // This sits outside the try block, so an unset path throws out of this step
                // instead of being treated as a failed write.
                val fileName = path.get()!!
                val isPng = saveResult.isPng
                try {
                    // Write the bitmap to a temporary file first, then move it to the target path
                    val uri = String.format("%s/.tmp_%s", MediaDatabase.getTempDirPath(appContext), StorageUtils.getRelativeName(fileName))
                    // A null stream makes `!!` throw inside the try block, which ends in result =
                    // null.
                    val writePacket = StoragePathUtils.openOutputStream2(appContext, uri)!!
                    writePacket.use {
                        if (isPng) {
                            // PNG is lossless, so the quality of 100 only affects the JPEG branch.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, writePacket)
                        } else {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, writePacket)
                        }
                        writePacket.flush()
                    }
                    // The stream is flushed and closed before the move, so every byte is
                    // written when the file is moved.
                    FileMoveUtils.moveFile(File(uri), appContext, File(fileName), false)
                    result = File(fileName)
                } catch (e: Exception) {
                    e.printStackTrace()
                    result = null
                }
                // With a null bitmap this line is skipped, and `file` keeps whatever value it
                // already had.
                file.set(result)
            }
            val savedFile = file.get()
            isSuccess.set(savedFile != null && savedFile.exists() && savedFile.length() > 0)
            if (isSuccess.get() != true) {
                // albumFolder is appended with no separator added, so it needs its own leading
                // separator to name a subfolder of DCIM.
                val outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + saver.albumFolder
                val outputDir = File(outputPath)
                if (!outputDir.exists()) {
                    // Only the result of mkdirs is logged; the save below is attempted either way.
                    LogUtils.logEventWithAd("sdSaveDefaultDir,isSuccess=" + outputDir.mkdirs(), true)
                }
                // The millisecond timestamp keeps names distinct. The extension is always .jpg,
                // even when the original save was PNG.
                path.set("$outputPath/" + ("Gallery_" + System.currentTimeMillis()) + ".jpg")
                // This cast throws if photoEditor is any other PhotoEditor implementation.
                val newResult = (activity.photoEditor as RealPhotoEditor).saveAsFile(path.get()!!)
                file.set(if (newResult is PhotoEditor.SaveResult.Success) newResult.file else null)
            }
        }
        // This final check runs on every path, including results that were never Failed, where
        // `file` holds what the caller stored.
        val saved = file.get()
        isSuccess.set(saved != null && saved.exists() && saved.length() > 0)
    }
}
