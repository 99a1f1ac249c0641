/*
 * Tracks failures for a single path in CoverFailureCache.failedCovers. h records the path as true
 * and calls host.applyBackgroundColor, while b clears any record, so a later b undoes an earlier
 * h. Both return false.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import V3.e_2
import com.bumptech.glide.request.target.Target as h_2
import android.graphics.drawable.Drawable
import app.dispatch7.CoverFailureCache
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

class MissingPathListener(
    val host: ImagePreviewFragment,
    val path: String,
) : e_2<Drawable> {

    override fun b(
        resource: Drawable?,
        model: Any,
        target: h_2<Drawable>?,
        dataSource: DataSource
    ): Boolean {
        val failedCovers = CoverFailureCache.failedCovers
        if (failedCovers[path] != null) {
            failedCovers.remove(path)
        }
        return false
    }

    /**
     * The exception is ignored; a null GlideException is handled the same as any other.
     */
    override fun h(
        e: GlideException?,
        model: Any?,
        target: h_2<Drawable>
    ): Boolean {
        CoverFailureCache.failedCovers[path] = true
        host.applyBackgroundColor()
        return false
    }
}
