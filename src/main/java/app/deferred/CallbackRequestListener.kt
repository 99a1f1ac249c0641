/*
 * Turns an image load's outcome into a single boolean for the dispatch callback: `a`, which
 * receives the GlideException, passes false, and `c`, which receives the loaded drawable, passes
 * true.
 */
package app.deferred

import android.graphics.drawable.Drawable
import app.dispatch4.CaseDispatchFunction
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import f3.e_2
import com.bumptech.glide.request.target.Target as h_2
// Reports whether the load succeeded to `callback`.
class CallbackRequestListener(private val callback: CaseDispatchFunction) : e_2<Drawable?>
{
	override fun a(e: GlideException?, model: Any?, target: h_2<Drawable?>): Boolean
	{
		this.callback(false)
		return false
	}

	override fun c(
		resource: Drawable?,
		model: Any,
		target: h_2<Drawable?>?,
		dataSource: DataSource
	): Boolean
	{
		this.callback(true)
		return false
	}
}
