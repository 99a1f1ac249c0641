package com.bramerel.edit.neweditor

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/** File helpers of the editor's save: naming the temp copy and opening it for writing. */
object SaveFileUtils {

    private const val TAG = "SaveFileUtils"

    /** The last part of a path: "/a/b/IMG_1.jpg" gives "IMG_1.jpg". */
    @JvmStatic
    fun fileNameOf(path: String): String = path.trimEnd('/').substringAfterLast('/')

    /**
     * A stream that writes (and replaces) the file at [path], its folders made first; null when
     * the file cannot be written. The caller closes it.
     */
    @JvmStatic
    fun openOutputStream(context: Context, path: String): OutputStream? {
        return try {
            val file = File(path)
            file.parentFile?.let { parent -> if (!parent.exists()) parent.mkdirs() }
            FileOutputStream(file, false)
        } catch (e: Exception) {
            // Not writable here (no permission, or a removable card the app cannot write to).
            Log.w(TAG, "cannot write $path in ${context.packageName}: $e")
            null
        }
    }
}
