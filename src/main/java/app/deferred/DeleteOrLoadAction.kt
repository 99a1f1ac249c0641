/*
 * Acts as a one-argument callback whose branch is fixed by `kind`, and each branch reads the four
 * untyped slots differently. In the load branch the slots hold the path, the ImageView, the
 * Context and the Glide RequestOptions, and the branch hands them to a GlideLoadRunnable. In the
 * other branch the slots hold a DeleteHelper and the three lists passed to launchDeleteFolders.
 */
package app.deferred

import android.content.Context
import android.os.Looper
import android.widget.ImageView
import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.biz.DeleteHelper
import gallery.hidepictures.photovault.lockgallery.biz.MoveToBinAction

// Kind 0 loads the image for a path once its file lookup has finished; any
// other kind deletes the given folders after a confirmation.
class DeleteOrLoadAction(
	private val first: Any?,
	private val second: Any?,
	private val third: Any?,
	private val fourth: Cloneable?,
	private val callback: Function<*>?,
	private val kind: Int
) : (Any?) -> Unit
{
	@Suppress("UNCHECKED_CAST")
	override operator fun invoke(p1: Any?)
	{
		when (kind) {
			0 -> {
				val image = p1 as androidx.documentfile.provider.DocumentFile?
				val newPath = first as String
				// A null document falls back to loading the path string instead of a URI.
				val model: Comparable<*> = image?.uri ?: newPath
				val options = fourth as com.bumptech.glide.request.RequestOptions
				val listener = callback as ListSetupAction
				val context = third as Context
				val imageView = second as ImageView
				val runnable = GlideLoadRunnable(
					context, options, model, newPath, listener, imageView
				)
				// Runs the request at once on the main thread, and otherwise posts it to the view
				// so that Glide's into() is called on the main thread.
				if (Looper.myLooper() == Looper.getMainLooper()) {
					runnable.run()
				} else {
					imageView.post(runnable)
				}
			}

			else -> {
				val confirmed = p1 as Boolean
				if (confirmed) {
					val helper = first as DeleteHelper
					val activity = helper.activity
					val onComplete = callback as (() -> Unit)?
					val msg = MoveToBinAction(onComplete, activity, false)
					// With no completion callback, the MoveToBinAction is invoked immediately,
					// before the delete is launched rather than after it.
					if (onComplete == null) {
						msg.invoke()
					}
					helper.launchDeleteFolders(
						false,
						second as List<FolderItem>,
						third as ArrayList<String>,
						fourth as ArrayList<String>,
						msg
					)
				}
			}
		}
	}
}
