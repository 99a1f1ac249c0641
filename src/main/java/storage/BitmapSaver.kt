package storage

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/**
 * Writes a bitmap out as a PNG preview file in the temp directory; a null or recycled bitmap
 * writes nothing.
 */
object BitmapSaver {
    @JvmStatic
    fun save(bitmap: Bitmap?): File? {
        if (bitmap == null || bitmap.isRecycled) return null
        val file = File.createTempFile("preview_", ".png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
