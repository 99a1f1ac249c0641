/*
 * Wraps a deferred Glide drawable load of model into imageView and reports the outcome through a
 * PathLoadListener tagged with path to the CallbackDispatcher. Exceptions while building or
 * starting the request are printed and swallowed, so run does not throw them.
 */
package app.dispatch7

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.PathLoadListener
import com.bumptech.glide.request.RequestOptions

class GlideLoadRunnable(
  private val context: Context,
  private val requestOptions: RequestOptions,
  private val model: Comparable<*>,
  private val path: String,
  private val listener: CallbackDispatcher,
  private val imageView: ImageView,
) : Runnable {

    override fun run() {
        // The Activity check happens when run executes, not when the runnable is built.
        if (!CoverFailureCache.GlideHelper.isContextDestroyed( context)) {
            try {
                val requestManager = Glide.with(context)

                requestManager.`as`(Drawable::class.java)
                    .load(model)
                    .apply(requestOptions)
                    .listener(PathLoadListener(path, { ok, p -> listener(ok, p) }, null))
                    .into(imageView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
