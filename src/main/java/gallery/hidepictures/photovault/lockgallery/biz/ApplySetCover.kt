/*
 * Sets the thumbnail of the first directory item whose path equals the intent's "directory" extra
 * to its "directory_tmb" extra, then runs the refresh callback on the main thread.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import android.content.Intent
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun applySetCover(
    intent: Intent?,
    adapter: MediaBindingAdapter?,
    refreshSelectFinished: suspend () -> Unit
) {
    // Both extras must be present; if either is absent, no item is touched.
    if (intent != null && intent.extras?.containsKey("directory") == true
        && intent.extras?.containsKey("directory_tmb") == true
    ) {
        val path = intent.getStringExtra("directory")
        val tmb = intent.getStringExtra("directory_tmb")
        if (path != null && tmb != null) {
            val items = adapter?.items
            if (items != null) {
                for (item in items) {
                    if (item is DirectoryItem) {
                        val directory = item.directory
                        if (directory.path == path) {
                            directory.tmb = tmb
                            break
                        }
                    }
                }
            }
        }
    }
    // The callback runs even when the intent, extras or adapter are missing or no path matched.
    withContext(Dispatchers.Main) {
        refreshSelectFinished()
    }
}
