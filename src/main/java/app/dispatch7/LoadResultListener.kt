/*
 * Collapses the two request outcomes into one call on callback: false for a failure and true for a
 * ready resource. Both methods return false and do nothing else.
 */
package app.dispatch7

import android.graphics.drawable.Drawable
import app.dispatch4.DispatchLambda2
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import V3.e_2
import com.bumptech.glide.request.target.Target as h_2
/**
 * Glide load listener that reports the load result to [callback].
 */
class LoadResultListener(private val callback: DispatchLambda2) : e_2<Drawable> {

    override fun h(e: GlideException?, model: Any?, target: h_2<Drawable>): Boolean {
        callback.invoke(false)
        return false
    }

    override fun b(
        resource: Drawable?,
        model: Any,
        target: h_2<Drawable>?,
        dataSource: DataSource,
    ): Boolean {
        callback.invoke(true)
        return false
    }

}
