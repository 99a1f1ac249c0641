package utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.io.FileNotFoundException

/** Bitmap checks and decoding of images named by a uri (content, file or plain path). */
object ImageUtils {
    /** A bitmap can be drawn when it exists, is not recycled and has pixels. */
    @JvmStatic
    fun isValid(bitmap: Bitmap?): Boolean =
        bitmap != null && !bitmap.isRecycled && bitmap.width > 0 && bitmap.height > 0

    /**
     * Decodes the image at [uri] with [options]; with inJustDecodeBounds set only the options'
     * outWidth/outHeight are filled and null is returned. An unreadable uri gives null.
     */
    @JvmStatic
    fun decodeUri(context: Context, uri: Uri, options: BitmapFactory.Options?): Bitmap? {
        val stream = try {
            when (uri.scheme) {
                ContentResolver.SCHEME_CONTENT, ContentResolver.SCHEME_ANDROID_RESOURCE ->
                    context.contentResolver.openInputStream(uri)
                ContentResolver.SCHEME_FILE, null -> {
                    val file = File(uri.path ?: return null)
                    if (file.exists()) file.inputStream() else null
                }
                else -> null
            } ?: return null
        } catch (e: FileNotFoundException) {
            return null
        } catch (e: SecurityException) {
            return null
        }
        return stream.use { BitmapFactory.decodeStream(it, null, options) }
    }
}
