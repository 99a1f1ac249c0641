/*
 * Renders the composite edit view into a bitmap, writes it as a JPEG under the app cache's "text"
 * folder, and returns the bitmap together with its file path. It returns null when no bitmap can
 * be produced or the bitmap cannot be written. The class implements a suspending function type
 * that takes a CoroutineScope, so callers invoke it like a suspending lambda bound to the manager
 * it was built with. Rendering is tried first on the caller's dispatcher and, if that yields null,
 * once more on the main dispatcher. The bitmap is held in an AtomicReference across that
 * dispatcher switch.
 */
package me.selnotec.imaging

import android.graphics.Bitmap
import android.text.TextUtils
import com.lanbetec.photo.component.edit.composite.view.CompositeEditView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.selnotec.imaging.utils.BitmapUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference

internal class Gallery2TextManagerSnapshotCurrentClosure2(
    private val manager: Gallery2TextManager
) : suspend (CoroutineScope) -> Pair<Bitmap, String>? {

    override suspend fun invoke(scope: CoroutineScope): Pair<Bitmap, String>? {
        val previousResultBitmap = AtomicReference<Bitmap?>()
        // The history is settled first (EditHistory.checkCutouts, its only member run before a
        // snapshot) so the snapshot matches the recorded steps.
        manager.editStepManager.checkCutouts()
        val mSaveFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG

        // 拼装获取存储路径
        val mImageAbsolutePath: String =
            manager.previewView().context.cacheDir.absolutePath + "/text"
        try {
            val file: File = File(mImageAbsolutePath)
            if (!file.exists()) {
                // The result of mkdirs is ignored, so a directory that could not be created only
                // shows up later as a FileNotFoundException when the stream is opened.
                file.mkdirs()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The millisecond timestamp gives each snapshot its own file name, unless two snapshots
        // are taken within the same millisecond.
        val mImageFullPath = "$mImageAbsolutePath/IMG_${System.currentTimeMillis()}.jpg"

        if(TextUtils.isEmpty(mImageFullPath)){
            return null
        }
        previousResultBitmap.set(BitmapUtils.runWithRetry(3) { (manager.editView() as CompositeEditView).renderComposedBitmap() })
        if (previousResultBitmap.get() == null) {
            // 取图为空时切到主线程再处理一次
            withContext(Dispatchers.Main) {
                previousResultBitmap.set(BitmapUtils.runWithRetry(3) { (manager.editView() as CompositeEditView).renderComposedBitmap() })
            }
        }
        if (previousResultBitmap.get() == null) {
            return null
        }

        var fos: FileOutputStream? = null


        try {
            fos = FileOutputStream(mImageFullPath)
            // Quality is 100. When compress reports false, the method returns null, and the
            // finally block still closes the stream.
            if (previousResultBitmap.get()?.compress(mSaveFormat, 100, fos) != true) return null

        } catch (e: FileNotFoundException) {
            // 写入失败时改用 PNG 再写一次
            val written = runCatching {
                val pngStream = FileOutputStream(mImageFullPath)
                // The new stream is stored in fos so that the finally block closes it. The JPEG
                // stream was never opened, because its constructor threw.
                fos = pngStream
                val rbitmap = previousResultBitmap.get()
                rbitmap?.compress(Bitmap.CompressFormat.PNG, 80, pngStream) == true
            }.getOrDefault(false)
            e.printStackTrace()
            if (!written) {
                return null
            }
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        // The non-null assertion holds because a null bitmap has already returned early.
        return Pair(previousResultBitmap.get()!!, mImageFullPath)
    }
}
