package mediascan

import android.content.Context
import android.media.MediaScannerConnection

/** Asks the system media scanner to index files, so that galleries see them. */
object MediaScanner {

    /** Scans the file at [path] (a new or changed picture or video) in the background. */
    @JvmStatic
    fun scanFile(context: Context, path: String?) {
        if (path.isNullOrEmpty()) return
        MediaScannerConnection.scanFile(context.applicationContext, arrayOf(path), null, null)
    }
}
