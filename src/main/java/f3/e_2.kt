package f3

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Glide's [RequestListener] under its shrunk name, whose callbacks drop the first-resource flag:
 * [a] is onLoadFailed and [c] is onResourceReady. A listener written against it is a plain
 * RequestListener and goes straight to Glide's listener(...).
 */
interface e_2<R> : RequestListener<R> {
    /** The load failed; true when the listener has handled the target itself. */
    fun a(e: GlideException?, model: Any?, target: Target<R>): Boolean

    /** The resource is ready; true when the listener has set it on the target itself. */
    fun c(resource: R?, model: Any, target: Target<R>?, dataSource: DataSource): Boolean

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<R>, isFirstResource: Boolean): Boolean =
        a(e, model, target)

    override fun onResourceReady(resource: R & Any, model: Any, target: Target<R>?, dataSource: DataSource, isFirstResource: Boolean): Boolean =
        c(resource, model, target, dataSource)
}
