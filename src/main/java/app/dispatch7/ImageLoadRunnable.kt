package app.dispatch7

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.RequestManager
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.PathLoadListener
import kotlin.jvm.internal.Ref
import V3.a_2

class ImageLoadRunnable(
    private val imageView: ImageView,
    private val path: String,
    private val requestManager: RequestManager,
    private val model: Comparable<*>,
    private val requestOptionsRef: Ref.ObjectRef<*>,
    private val callback: (Any?, Any?) -> Any?
) : Runnable {

    override fun run() {
        try {
            // Loads only while the view's tag still equals path. A view whose tag has changed
            // keeps its new content.
            if (imageView.tag == path) {
                // requestOptionsRef.element must hold an a_2 here. Otherwise the cast throws,
                // which is caught below.
                requestManager.asDrawable()
                    .M(model)
                    .a(requestOptionsRef.element as a_2)
                    .L(PathLoadListener(path, callback, imageView))
                    .K(imageView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
