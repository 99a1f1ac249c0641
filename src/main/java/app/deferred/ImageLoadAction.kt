/*
 * Acts as a one-argument callback with two branches, each filled in by its own public constructor,
 * which reuses the generic slots `target`, `extra` and `payload`. The ImageView constructor sets
 * kind 0 with a RequestManager and an ObjectRef holding optional request options. The activity
 * constructor sets kind 1 with an item type and the item list.
 */
package app.deferred

import android.os.Looper
import android.view.KeyEvent
import android.widget.ImageView
import app.intent.ActivityHelper
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import java.io.Serializable
import kotlin.jvm.internal.Ref

// Kind 0 loads the image for `path` once its file lookup has finished; kind 1
// reports a confirmation result and, when confirmed, starts the action for the items.
class ImageLoadAction private constructor(
	private val kind: Int,
	private val callback: (Boolean, String?) -> Unit,
	private val target: KeyEvent.Callback,
	private val path: String,
	private val extra: Any?,
	private val payload: Serializable?
) : (Any?) -> Unit
{
	constructor(
		callback: (Boolean, String?) -> Unit,
		activity: BaseSimpleActivity,
		path: String,
		itemType: String,
		items: ArrayList<String>
	) : this(1, callback, activity, path, itemType, items)

	constructor(
		path: String,
		imageView: ImageView,
		options: com.bumptech.glide.RequestManager,
		holder: Ref.ObjectRef<*>,
		callback: (Boolean, String?) -> Unit
	) : this(0, callback, imageView, path, options, holder)

	@Suppress("UNCHECKED_CAST")
	override operator fun invoke(value: Any?)
	{
		when (kind) {
			0 -> {
				val image = value as androidx.documentfile.provider.DocumentFile?
				val newPath = path
				// A null document falls back to loading `path` directly.
				val model: Comparable<*> = image?.uri ?: newPath
				val imageView = target as ImageView
				val runnable =
					TaggedImageLoader(
						imageView,
						newPath,
						extra as com.bumptech.glide.RequestManager,
						model,
						payload as Ref.ObjectRef<*>,
						callback
					)
				// Runs right away on the main thread, and otherwise posts to the view.
				// TaggedImageLoader then rechecks the view's tag before loading.
				if (Looper.myLooper() == Looper.getMainLooper()) {
					runnable.run()
				} else {
					imageView.post(runnable)
				}
			}

			else -> {
				val active = value as Boolean
				if (active) {
					// The callback hears true before ActivityHelper.openItems runs and false when
					// not confirmed. Both calls pass null as the string.
					callback(true, null)
					ActivityHelper.openItems(
						target as BaseSimpleActivity,
						path,
						extra as String,
						payload as ArrayList<String>
					)
				} else {
					callback(false, null)
				}
			}
		}
	}
}
