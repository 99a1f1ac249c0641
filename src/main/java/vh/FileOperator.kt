package vh

import android.content.Context
import android.provider.MediaStore
import java.io.File

/**
 * The second way of a lock run (hh.FileLocker) for files the first pass held back: made on the
 * first held-back file (LockResultListener.onFileFailed), it tells which held-back files are
 * still there and takes a gone file's row out of the media store so the folders stop listing it.
 * A run that needed it reports its result as such (FileLocker: isSaf), which the result dialog
 * shows.
 */
class FileOperator(val context: Context) {

    /** True when [path] is still a file on disk. */
    fun exists(path: String): Boolean = File(path).isFile

    /** Drops the media-store row of [path] when the file itself is gone; true if a row went. */
    fun dropStaleRow(path: String): Boolean {
        if (exists(path)) return false
        return context.contentResolver.delete(
            MediaStore.Files.getContentUri("external"),
            MediaStore.MediaColumns.DATA + " = ?",
            arrayOf(path)
        ) > 0
    }
}
