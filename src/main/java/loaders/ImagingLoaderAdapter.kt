package loaders

import android.widget.ImageView
import appcontext.ImageLoaderImpl

/**
 * The imaging library's picture loader, handed over by App: loads a source (path, Uri, ...) into
 * an image view through the app's [ImageLoaderImpl].
 */
class ImagingLoaderAdapter(private val loader: ImageLoaderImpl) : (ImageView, Any?) -> Unit {
    override fun invoke(view: ImageView, source: Any?) {
        loader.load(view.context, source, view)
    }
}
