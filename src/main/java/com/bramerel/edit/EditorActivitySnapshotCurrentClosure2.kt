/*
 * Captures the composed edit canvas as a bitmap and, when isNeedSave is true, writes it as a
 * full-quality JPEG under the cache's draw folder, returning the bitmap paired with that path or
 * null. Rendering is tried first on the caller's dispatcher and, if that yields nothing, again on
 * the main thread. An AtomicReference carries the bitmap between both contexts. The edit step
 * manager's checkCutouts runs before any directory work or rendering. When isNeedSave is false, no
 * file is written.
 */
package com.bramerel.edit

import android.graphics.Bitmap
import android.text.TextUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlin.Pair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.selnotec.imaging.utils.BitmapUtils

internal class EditorActivitySnapshotCurrentClosure2(
    private val activity: EditorActivity,
    private val isNeedSave: Boolean
) : suspend (CoroutineScope) -> Pair<Bitmap, String>? {

    override suspend fun invoke(scope: CoroutineScope): Pair<Bitmap, String>? {
        val bitmapResult: AtomicReference<Bitmap?> = AtomicReference<Bitmap?>()

        activity.editStepManager.checkCutouts()
        val format = Bitmap.CompressFormat.JPEG
        // Snapshots live in a draw subfolder of the app cache directory; creation failures are
        // only printed, so a later write can still fail.
        val rootDir = "${activity.getCacheDir().getAbsolutePath()}/draw"
        try {
            val file = File(rootDir)
            if (!file.exists()) {
                file.mkdirs()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The name is the current time in milliseconds, so two snapshots taken within the same
        // millisecond share one path.
        val path = "$rootDir/IMG_${System.currentTimeMillis()}.jpg"

        if (TextUtils.isEmpty(path)) {
            return null
        }

        // runWithRetry(3) wraps the render; a null result after it sends the same render to the
        // main thread below.
        bitmapResult.set(BitmapUtils.runWithRetry(3) { activity.binding.compositeEditView.renderComposedBitmap() })

        // Capture failed: try again on the main thread
        if (bitmapResult.get() == null) {
            withContext(Dispatchers.Main) {
                bitmapResult.set(BitmapUtils.runWithRetry(3) { activity.binding.compositeEditView.renderComposedBitmap() })
            }
        }

        // Without saving, the returned path names a file that is not written here.
        if (!isNeedSave && bitmapResult.get() != null) {
            return Pair<Bitmap, String>(bitmapResult.get() as Bitmap, path)
        } else {
            if (bitmapResult.get() != null) {
                var fileOutputStream: FileOutputStream? = null
                try {
                    fileOutputStream = FileOutputStream(path)
                    bitmapResult.get()?.compress(format, 100, fileOutputStream)
                } catch (e: FileNotFoundException) {
                    // Fall back to PNG; the snapshot is not returned in this case
                    runCatching {
                        val pngStream = FileOutputStream(path)
                        bitmapResult.get()?.compress(Bitmap.CompressFormat.PNG, 80, pngStream)
                        fileOutputStream = pngStream
                    }
                    e.printStackTrace()
                    return null
                } finally {
                    // Closes whichever stream was assigned last, including the PNG stream set in
                    // the fallback.
                    val stream = fileOutputStream
                    if (stream != null) {
                        try {
                            stream.close()
                        } catch (ex: IOException) {
                            ex.printStackTrace()
                        }
                    }
                }
                return Pair<Bitmap, String>(bitmapResult.get()!!, path)
            }
            return null
        }
    }
}
