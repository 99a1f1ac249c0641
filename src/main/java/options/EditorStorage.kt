package options

import android.content.Context
import android.os.Environment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Where the photo editor writes: its working files go to the cache, and saved pictures to
 * Pictures/Gallery on the shared storage, under a time-stamped name.
 */
class EditorStorage {

    fun getTempDir(context: Context): File =
        File(context.cacheDir, "editor").apply { if (!exists()) mkdirs() }

    fun getOutputDir(): File =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Gallery")

    /** A new file in [getOutputDir] named by the current time, with the given extension. */
    fun newOutputFile(extension: String = "jpg"): File {
        val dir = getOutputDir()
        if (!dir.exists()) dir.mkdirs()
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date())
        return File(dir, "IMG_$stamp.$extension")
    }
}
