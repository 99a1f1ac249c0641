package gallery.hidepictures.photovault.lockgallery.filecheck.helpers

import android.graphics.drawable.Drawable
import gallery.hidepictures.photovault.lockgallery.media.helpers.BrokenFileHelper
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

// Attach to a Glide load of a known path to detect broken files.
// On failure: adds path to BrokenFileHelper.brokenPaths.
// On success: removes it from brokenPaths.
class PathLoadListener(
    private val path: String,
    private val callback: ((success: Boolean, path: String?) -> Unit)?,
    private val view: View?
) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Uses the path given at construction, so this works whatever model type the load used.
        BrokenFileHelper.brokenPaths.remove(path)
        // Clear the background if this view still shows this path
        if (view?.tag == path) {
            view?.background = null
        }
        callback?.invoke(true, path)
        // Returning false lets the target still receive the resource.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        BrokenFileHelper.brokenPaths.add(path)
        callback?.invoke(false, path)
        return false
    }
}
