/*
 * Takes an optional DocumentFile and starts loading an image into imageView with one of two
 * runnables, chosen by variant. loader, options and onLoaded are loosely typed and are cast when
 * invoke runs. The load runs at once when already on the main thread; otherwise it is posted to
 * the view.
 */
package app.dispatch7

import android.content.Context
import android.os.Looper
import android.widget.ImageView
import androidx.documentfile.provider.DocumentFile
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions

/**
 * Variant 0 needs a RequestManager loader and BaseRequestOptions. Any other variant needs a
 * Context, RequestOptions and a non-null CallbackDispatcher for onLoaded. A mismatch throws a cast
 * exception during invoke, not at construction.
 */
class ImageLoadCallback(
    val path: String,
    val imageView: ImageView,
    val loader: Any,
    val options: Any,
    val onLoaded: Function2<*, *, *>?,
    val variant: Int,
) : (DocumentFile?) -> Unit {
    override fun invoke(file: DocumentFile?) {
        // Variant 0 loads through Glide, any other variant through the cache store
        when (variant) {
            0 -> {
            // With a null file, the path string itself is the load source; otherwise the
            // document's URI is used.
            val runnable = ImageLoadRunnable(
                imageView,
                path,
                loader as com.bumptech.glide.RequestManager,
                file?.uri ?: path,
                options as BaseRequestOptions<*>,
                onLoaded as ((Boolean, String?) -> Unit)?,
            )
            // Run at once on the main thread, otherwise hand it to the view
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run()
            } else {
                imageView.post(runnable)
            }
            }

            else -> {
            // Unlike the branch above, onLoaded is cast without ?, so a null callback fails here.
            val runnable = GlideLoadRunnable(
                loader as Context,
                options as RequestOptions,
                file?.uri ?: path,
                path,
                onLoaded as CallbackDispatcher,
                imageView,
            )
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run()
            } else {
                imageView.post(runnable)
            }
            }
        }
    }
}
