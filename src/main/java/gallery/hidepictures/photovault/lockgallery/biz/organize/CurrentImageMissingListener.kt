/*
 * When h runs, marks the image the host fragment currently shows as failed in
 * CoverFailureCache.failedCovers, then has the host apply its background color; b does nothing,
 * and both return false.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import V3.e_2
import com.bumptech.glide.request.target.Target as h_2
import android.graphics.drawable.Drawable
import app.dispatch7.CoverFailureCache
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

class CurrentImageMissingListener(val host: ImagePreviewFragment) : e_2<Drawable> {

    override fun b(
        resource: Drawable?,
        model: Any,
        target: h_2<Drawable>?,
        dataSource: DataSource
    ): Boolean {
        return false
    }

    override fun h(
        e: GlideException?,
        model: Any?,
        target: h_2<Drawable>
    ): Boolean {
        val failedCovers = CoverFailureCache.failedCovers
        // The key is read from host.currentImage when h runs, not at construction, so it must be
        // non-null then or !! throws.
        failedCovers[host.currentImage!!.imageBean.path] = true
        host.applyBackgroundColor()

        return false
    }
}
