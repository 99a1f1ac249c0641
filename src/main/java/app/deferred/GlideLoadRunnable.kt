/*
 * Wraps one Glide request as a Runnable so callers can run it directly or post it to the view. It
 * loads `model` as a Drawable and reports through a PathLoadListener built from `path` and
 * `callback`.
 */
package app.deferred

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.PathLoadListener

// Loads `model` into the view with `options`.
class GlideLoadRunnable(
	private val context: Context,
	private val options: RequestOptions,
	private val model: Comparable<*>,
	private val path: String,
	private val callback: ListSetupAction,
	private val imageView: ImageView
) : Runnable
{
	override fun run()
	{
		// Exceptions thrown while building or starting the request are printed, not propagated.
		try {
			val requestManager = Glide.with(context)
			requestManager
				.`as`(Drawable::class.java)
				.load(model)
				.apply(options)
				.listener(PathLoadListener(path, callback, null))
				.into(imageView)
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}
}
