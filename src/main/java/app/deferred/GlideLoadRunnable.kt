package app.deferred

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import gallery.hidepictures.photovault.lockgallery.media.helpers.BrokenFileHelper

// Applies `options` as the request manager's defaults, then loads `model` into the view.
class GlideLoadRunnable(
	private val context: Context,
	private val options: f3.f_2,
	private val model: Comparable<*>,
	private val path: String,
	private val callback: ListSetupAction,
	private val imageView: ImageView
) : Runnable
{
	override fun run()
	{
		try {
			val requestManager = com.bumptech.glide.b_2.f(context)
			// Default options are set under the manager's lock because the manager is shared with
			// other loads.
			synchronized(requestManager) { requestManager.p(options) }
			requestManager
				.a(Drawable::class.java)
				.L(model)
				.K(BrokenFileHelper.instance.directLoadListener(path, callback, null))
				.I(imageView)
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}
}
