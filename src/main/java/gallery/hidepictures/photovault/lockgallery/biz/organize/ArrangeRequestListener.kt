/*
 * Glide listener for ArrangeFragment's drawable loads. It flags the path in
 * ImageLoadHelper.coverCache when the load fails, has the fragment repaint its background, and
 * clears the flag once a load succeeds.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.deferred.ImageLoadHelper

class ArrangeRequestListener(fragment: ArrangeFragment, var path: String) : RequestListener<Drawable?> {
    var fragment: ArrangeFragment = fragment

    override fun onLoadFailed(
        glideException: GlideException?,
        model: Any?,
        target: Target<Drawable?>,
        isFirstResource: Boolean
    ): Boolean {
        ImageLoadHelper.coverCache.put(path, true)
        this.fragment.updateBackground()
        // Returning false leaves Glide's own failure handling in place, so the target still
        // receives the failure.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable?>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Only paths flagged by an earlier failure are removed.
        if (ImageLoadHelper.coverCache.get(path) != null) {
            ImageLoadHelper.coverCache.remove(path)
        }
        return false
    }
}
