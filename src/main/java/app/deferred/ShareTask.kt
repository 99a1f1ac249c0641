package app.deferred

import androidx.documentfile.provider.DocumentFile
import gallery.hidepictures.photovault.lockgallery.media.helpers.BitmapCache

/**
 * The background half of [BitmapCache.Companion.getFileDocumentAsync]: resolves the DocumentFile
 * of [path] (cached, through its parent, or directly) and hands it, or null, to [callback] on the
 * worker thread that runs it; a callback that touches views posts to the main thread itself.
 */
class ShareTask(
    private val cache: BitmapCache.Companion,
    private val path: String,
    private val callback: (DocumentFile?) -> Unit
) : () -> Unit {

    override fun invoke() {
        callback(cache.getFileDocument(path))
    }
}
