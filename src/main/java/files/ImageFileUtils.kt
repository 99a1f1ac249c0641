package files

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/** Copies picked images (content uris) into files the app may read. */
object ImageFileUtils {

    /** The file at [path], with its parent folders made and an empty file created if missing. */
    @JvmStatic
    fun giveFile(path: String): File {
        val file = File(path)
        file.parentFile?.let { if (!it.exists()) it.mkdirs() }
        if (!file.exists()) file.createNewFile()
        return file
    }

    /** Writes all of [input] into [file], replacing what it held. */
    @JvmStatic
    fun copyStream(file: File, input: InputStream?) {
        if (input == null) throw IOException("no input stream")
        FileOutputStream(file).use { out -> input.copyTo(out) }
    }

    /** Copies the content at [uri] into the cache folder under its display name, and returns that file. */
    @JvmStatic
    fun fromUri(context: Context, uri: Uri): File {
        val resolver = context.contentResolver
        var name: String? = null
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (index >= 0) name = cursor.getString(index)
            }
        }
        val fileName = name?.takeIf { it.isNotBlank() } ?: (uri.lastPathSegment ?: "${System.currentTimeMillis()}")
        val file = giveFile(File(context.cacheDir, File(fileName).name).absolutePath)
        resolver.openInputStream(uri).use { input -> copyStream(file, input) }
        return file
    }
}
