/*
 * Bundles a media scan's path, flags and callbacks. Each instance builds its own MediaFetcher from
 * context, and onResult receives a list of Medium.
 */
package app.media.tasks

import android.content.Context
import gallery.hidepictures.photovault.lockgallery.data.MediaFetcher
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
class ScanOptions(
    val context: Context,
    val mPath: String,
    val recursive: Boolean,
    val skipHidden: Boolean,
    val followLinks: Boolean,
    val onFinished: (() -> Unit)? = null,
    val onResult: (ArrayList<Medium>) -> Unit
) {
    val helper = MediaFetcher(context)
}
