package app.deferred

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.PathLoadListener

// Applies `options` as the request manager's defaults, then loads `model` into the view.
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
		try {
			val requestManager = Glide.with(context)
			// Default options are set under the manager's lock because the manager is shared with
			// other loads.
			synchronized(requestManager) { requestManager.setDefaultRequestOptions(options) }
			requestManager
				.`as`(Drawable::class.java)
				.load(model)
				.listener(PathLoadListener(path, callback, null))
				.into(imageView)
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}
}
