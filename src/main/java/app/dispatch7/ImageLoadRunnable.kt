/*
 * Starts a Glide drawable load of model into imageView when run, but only while the view's tag
 * still equals path. A view retagged for another path in the meantime is left alone. Exceptions
 * during setup are printed and swallowed.
 */
package app.dispatch7

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.RequestManager
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.PathLoadListener
import com.bumptech.glide.request.BaseRequestOptions

class ImageLoadRunnable(
    private val imageView: ImageView,
    private val path: String,
    private val requestManager: RequestManager,
    private val model: Comparable<*>,
    private val requestOptions: BaseRequestOptions<*>,
    private val callback: ((Boolean, String?) -> Unit)?
) : Runnable {

    override fun run() {
        try {
            if (imageView.tag == path) {
                requestManager.asDrawable()
                    .load(model)
                    .apply(requestOptions)
                    .listener(PathLoadListener(path, callback, imageView))
                    .into(imageView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
