/*
 * Runnable that ImageLoadAction posts to load a model into a view that may since have been reused
 * for another path. When run, it compares the view's tag with `path`, builds a Drawable request,
 * and applies the options held in the ObjectRef when present. It then attaches a PathLoadListener
 * that also receives the view.
 */
package app.deferred

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.BaseRequestOptions
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.PathLoadListener
import kotlin.jvm.internal.Ref

// Loads an image into the view only if its tag still matches `path`.
class TaggedImageLoader(
	imageView: ImageView,
	path: String,
	requestManager: com.bumptech.glide.RequestManager,
	model: Comparable<*>,
	options: Ref.ObjectRef<*>,
	callback: (Boolean, String?) -> Unit
) : Runnable
{
	private val imageView: ImageView

	private val path: String

	private val requestManager: com.bumptech.glide.RequestManager

	private val model: Comparable<*>

	private val options: Ref.ObjectRef<*>
	private val callback: (Boolean, String?) -> Unit

	init
	{
		this.imageView = imageView
		this.path = path
		this.requestManager = requestManager
		this.model = model
		this.options = options
		this.callback = callback
	}

	override fun run()
	{
		try {
			// On a mismatch the view now belongs to another item, so nothing is loaded and the
			// callback is not called.
			if (imageView.tag == path) {
				val request = requestManager
					.`as`(Drawable::class.java)
					.load(model)
				// The ObjectRef is read when the loader runs, not when it is built, so options set
				// after construction still apply. A null element loads without extra options.
				val extraOptions = options.element as BaseRequestOptions<*>?
				(if (extraOptions != null) request.apply(
						extraOptions
					) else request)
					.listener(PathLoadListener(path, callback, imageView))
					.into(imageView)
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}
}
