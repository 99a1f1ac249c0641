/*
 * Runs as a launched task. It maps each SD card or OTG path to a document uri, then posts FixShape
 * to the UI thread with those uris, the callback and the original uri.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.activities

import android.net.Uri
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.isOtgPath
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.isSdCardPath
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.FileUtils

// Collects the document uris of SD card and OTG paths, then continues on the UI thread.
internal class MediaUriCollector(
    private val getUriPaths: ArrayList<String>,
    private val baseActivity: ZLBaseActivity,
    private val callback: ((Boolean, Uri?) -> Unit)?,
    private val uri: Uri?
) : () -> Unit {
    override fun invoke() {
        // Paths on other storage, and paths for which getDocumentUri returns null, are dropped.
        // For example, one internal path and one SD path give a list of at most one uri.
        val sdSavedUris = getUriPaths.mapNotNullTo(ArrayList<Uri>()) { path ->
            if (baseActivity.isSdCardPath(path) || baseActivity.isOtgPath(path)) {
                FileUtils.getDocumentUri(baseActivity, path)
            } else null
        }
        // Stored in the shared static slot before posting, so a result later delivered through
        // pendingPermissionCallback reaches the same callback.
        ZLBaseActivity.pendingPermissionCallback = ScopedMediaPermissionForwarder(callback)
        baseActivity.runOnUiThread(FixShape(sdSavedUris, baseActivity, callback, uri))
    }
}
