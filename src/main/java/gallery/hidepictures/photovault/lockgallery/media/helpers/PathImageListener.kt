package gallery.hidepictures.photovault.lockgallery.media.helpers

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import f3.e_2
import com.bumptech.glide.request.target.Target as h_2
/**
 * Glide request listener that records [path] in
 * [BrokenFileHelper.brokenPaths] when it fails to load and reports
 * the load result to the optional UI callback.
 */
class PathImageListener(
    private val path: String,
    private val callback: ((Boolean, path: String) -> Unit)?,
    private val view: View?,
) : e_2<Drawable> {

    override fun a(
        e: GlideException?,
        model: Any?,
        target: h_2<Drawable>,
    ): Boolean {
        // The constructor path is recorded regardless of the model Glide reports.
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
        BrokenFileHelper.brokenPaths.remove(path)
        // Background is cleared only while the view is still tagged with this path.
        if (view?.tag == path) {
            view?.background = null
        }
        callback?.invoke(true, path)
        // False lets Glide go on to set the resource on the target.
        return false
    }

}
