/*
 * Keeps BrokenFileHelper.brokenPaths in step with load results: one override adds a String model
 * path and reports false, the other removes it, clears the view background when the tag matches
 * and reports true.
 */
package gallery.hidepictures.photovault.lockgallery.media.helpers

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import f3.e_2
import com.bumptech.glide.request.target.Target as h_2
/**
 * Glide request listener that records paths which failed to load in
 * [BrokenFileHelper.brokenPaths] and reports the load result
 * to the optional UI callback.
 */
class ImageLoadListener(
    private val callback: ((Boolean, path: String) -> Unit)?,
    private val imageView: ImageView?,
) : e_2<Drawable> {

    override fun a(
        e: GlideException?,
        model: Any?,
        target: h_2<Drawable>,
    ): Boolean {
        // Models that are not Strings are skipped, with no marking and no callback.
        val path = model as? String ?: return false
        BrokenFileHelper.brokenPaths.add(path)
        callback?.invoke(false, path)
        return false
    }

    override fun c(
        resource: Drawable?,
        model: Any,
        target: h_2<Drawable>?,
        dataSource: DataSource,
    ): Boolean {
        val path = model as? String
        if (path != null) {
            BrokenFileHelper.brokenPaths.remove(path)
            // A view whose tag now holds another path keeps its background.
            if (imageView?.tag == path) {
                imageView?.background = null
            }
            callback?.invoke(true, path)
        }
        return false
    }

}
