package gallery.hidepictures.photovault.lockgallery.lib.mm.extensions

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * Plain-file streams and copies for the rename and save paths that do not go through the
 * document (SAF) tree.
 */
object FileCopyUtils {

    /** Opens [file] for writing, appending when [append] is true; its parent folder is made first. */
    @JvmStatic
    fun openOutputStream(context: Context, file: File, append: Boolean): OutputStream {
        file.parentFile?.takeIf { !it.exists() }?.mkdirs()
        return FileOutputStream(file, append)
    }

    /** Opens [file] for a resized image: any old content is replaced. */
    @JvmStatic
    fun openOutputStreamForResize(context: Context, file: File): OutputStream =
        openOutputStream(context, file, false)

    /**
     * Copies the bytes of [source] into [target] and reports whether all of them were written.
     * A non-empty [target] is kept unless [overwrite] is true. A failed copy removes a partial
     * target.
     */
    @JvmStatic
    fun copyFile(source: File, context: Context, target: File, overwrite: Boolean): Boolean {
        if (!source.isFile) return false
        if (!overwrite && target.exists() && target.length() > 0L) return false
        return try {
            FileInputStream(source).use { input ->
                openOutputStream(context, target, false).use { output -> input.copyTo(output) }
            }
            target.length() == source.length()
        } catch (e: Exception) {
            e.printStackTrace()
            target.delete()
            false
        }
    }
}
