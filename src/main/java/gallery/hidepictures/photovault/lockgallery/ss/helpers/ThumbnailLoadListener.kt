package gallery.hidepictures.photovault.lockgallery.ss.helpers

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Reports one thumbnail load of [view]: the drawable and the loaded model (the path) once it is
 * ready, or nulls when it failed. A loaded view whose tag still names the path drops its
 * placeholder background. Returning false lets Glide set the drawable or error on the view.
 */
class ThumbnailLoadListener(
    private val view: ImageView,
    private val callback: ((Any?, Any?) -> Unit)?
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        callback?.invoke(null, null)
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        if (view.tag == model) {
            view.background = null
        }
        callback?.invoke(resource, model)
        return false
    }
}
