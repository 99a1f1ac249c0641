package gallery.hidepictures.photovault.lockgallery.media.helpers

import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import gallery.hidepictures.photovault.lockgallery.App
import java.io.File

/**
 * DocumentFile access to media given as a content:// or file:// URI instead of a plain path, for
 * the broken-file checks of [BrokenFileHelper].
 */
object DocumentFileHelper {

    /** True when [path] is a content:// or file:// URI. */
    @JvmStatic
    fun isContentUri(path: String): Boolean = path.startsWith("content://") || path.startsWith("file://")

    /** The document behind the URI [path] (a file:// URI as a plain file), or null when it cannot be opened. */
    @JvmStatic
    fun getDocumentFile(path: String): DocumentFile? = try {
        val uri = Uri.parse(path)
        if (uri.scheme == "file") {
            uri.path?.let { DocumentFile.fromFile(File(it)) }
        } else {
            DocumentFile.fromSingleUri(App.appContext, uri)
        }
    } catch (e: Exception) {
        null
    }
}
