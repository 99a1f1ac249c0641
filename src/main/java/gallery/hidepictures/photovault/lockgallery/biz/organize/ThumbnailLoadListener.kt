/*
 * A Glide listener for one thumbnail path that keeps coverCache in step with the result. A failure
 * marks the path and refreshes the host background; a later success clears the mark.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.graphics.drawable.Drawable
import app.deferred.ImageLoadHelper as ThumbnailCache
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ThumbnailLoadListener(
    private val host: ArrangeFragment,
    private val path: String
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // Remember the failed path, then refresh the host
        ThumbnailCache.coverCache.put(path, true)
        host.updateBackground()
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Only an existing mark is removed. Returning false lets Glide still put the drawable on
        // the target.
        if (ThumbnailCache.coverCache[path] != null) {
            ThumbnailCache.coverCache.remove(path)
        }
        return false
    }

}
