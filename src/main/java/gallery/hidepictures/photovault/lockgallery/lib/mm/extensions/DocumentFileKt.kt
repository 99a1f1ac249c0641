package gallery.hidepictures.photovault.lockgallery.lib.mm.extensions

import android.content.Context
import androidx.documentfile.provider.DocumentFile
import app.util5.FolderFilter

/**
 * The document of [path] inside the document tree the user granted for its volume, as a tree
 * document, so children can be created in it (createDirectory, createFile). Null when no tree of
 * that volume has been granted.
 */
fun Context.getDocumentFile(path: String): DocumentFile? {
    val documentUri = FolderFilter.getDocumentUri(this, path) ?: return null
    return DocumentFile.fromTreeUri(this, documentUri)
}
