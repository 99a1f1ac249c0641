/*
 * Captures the current edit as a bitmap and writes it as a JPEG into a text folder under the app
 * cache. The edit step manager is prepared first. Capture goes through retryWithSuspend, and if
 * that yields null, the bitmap is rendered on the main dispatcher. Folder creation errors are only
 * printed.
 */
package me.selnotec.imaging

import android.graphics.Bitmap
import android.text.TextUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.selnotec.imaging.utils.retryWithSuspend

/**
 * Returns the bitmap and the path of the written JPEG, or null when no bitmap was obtained, the
 * file couldn't be opened or compression failed.
 */
suspend fun Gallery2TextManager.snapshotCurrent(): Pair<Bitmap, String>? {
    editStepManager.prepareForSnapshot()
    val compressFormat = Bitmap.CompressFormat.JPEG
    val context = previewView.context
    val fileDir = "${context.cacheDir.absolutePath}/text"
    try {
        val file = File(fileDir)
        if (!file.exists()) {
            file.mkdirs()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // The millisecond timestamp gives each snapshot its own name, such as IMG_1000.jpg.
    val str2 = "$fileDir/IMG_${System.currentTimeMillis()}.jpg"
    if (TextUtils.isEmpty(str2)) return null
    var isSuccess = false
    var bitmap = retryWithSuspend(3) {
        captureBitmap(this@snapshotCurrent)
    }
    if (bitmap == null) {
        withContext(Dispatchers.Main) {
            bitmap = renderOnMain(this@snapshotCurrent)
        }
    }
    var fileOutputStream: FileOutputStream? = null
    if (bitmap != null) {
        try {
            fileOutputStream = FileOutputStream(str2)
            // isSuccess becomes true only when compress returns true, so a false return also
            // yields null.
            isSuccess = bitmap?.compress(compressFormat, 100, fileOutputStream) == true
        } catch (e2: FileNotFoundException) {
            // Best-effort PNG fallback; the snapshot still counts as failed
            val fileOutputStream2: FileOutputStream
            try {
                fileOutputStream2 = FileOutputStream(str2)
                val bitmap2 = bitmap
                bitmap2?.compress(Bitmap.CompressFormat.PNG, 80, fileOutputStream2)
                fileOutputStream = fileOutputStream2
            } catch (e: Throwable) {
            }
            e2.printStackTrace()
        } finally {
            try {
                // This runs on every path and also closes the stream opened for the PNG attempt.
                fileOutputStream?.close()
            } catch (e8: IOException) {
                e8.printStackTrace()
            }
        }
    }
    if (!isSuccess) {
        return null
    }
    // bitmap is non-null here, since isSuccess is set only inside the null check.
    return Pair(bitmap!!, str2)
}
