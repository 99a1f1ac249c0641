/*
 * Invalidates Picasso's memory-cache entry for the path's URI string and clears Glide's disk cache
 * on the calling thread. It then runs a CropEntranceAnimatorListener holding the Glide instance on
 * the UI thread.
 */
package gallery.hidepictures.photovault.lockgallery.ss.extensions

import android.app.Activity
import com.bumptech.glide.Glide
import com.squareup.picasso.Picasso
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.MediaTypes

internal class FileRotatedAction(
    private val path: String,
    private val activity: Activity
) : Function0<Unit> {
    override fun invoke() {
        Picasso.get().invalidate(MediaTypes.getUriString(path))

        // the disk cache may only be cleared off the main thread
        val glide = Glide.get(activity.applicationContext)
        glide.clearDiskCache()
        activity.runOnUiThread(CropEntranceAnimatorListener(glide))
    }
}
