package gallery.hidepictures.photovault.lockgallery.filecheck.helpers

import android.graphics.drawable.Drawable
import gallery.hidepictures.photovault.lockgallery.media.helpers.BrokenFileHelper
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

// Listener for a Glide load into an ImageView.
// The model is the file path; loads with any other model are ignored.
class ImageViewLoadListener(
    private val callback: ((success: Boolean, path: String?) -> Unit)?,
    private val imageView: ImageView?
) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Models that are not String paths skip all bookkeeping, and the load proceeds normally.
        val path = model as? String ?: return false
        // File loaded fine - clear it from the broken list
        BrokenFileHelper.brokenPaths.remove(path)
        // Also clear the background if this view still shows this path
        if (imageView?.tag == path) {
            imageView?.background = null
        }
        callback?.invoke(true, path)
        // Returning false lets Glide still deliver the resource to the target.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        val path = model as? String ?: return false
        BrokenFileHelper.brokenPaths.add(path)
        callback?.invoke(false, path)
        // Returning false keeps Glide's normal failure handling on the target.
        return false
    }
}
