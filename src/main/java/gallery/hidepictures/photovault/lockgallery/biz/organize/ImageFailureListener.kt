/*
 * A Glide listener for the arrange screen's next image. A failed load records that image's path in
 * coverCache and asks the host to update its background; a successful load does nothing.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.graphics.drawable.Drawable
import app.deferred.ImageLoadHelper as ThumbnailCache
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageFailureListener(private val host: ArrangeFragment) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // Remember the failed path of the next image, then refresh the host
        ThumbnailCache.coverCache.put(host.nextImage!!.imageBean!!.path, true)
        host.updateBackground()
        // Returning false lets Glide go on with its normal failure handling on the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }

}
