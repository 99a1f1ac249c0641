package androidx.media3.exoplayer

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import app.feedback.PhotoAdapter

/**
 * A background task picked by `kind`. Kind 7 (the feedback photo list) decodes the photo at `url`
 * scaled to the image view, then hands the bitmap to the view on the adapter's main-thread handler.
 */
class IndexedRunnable(
    @JvmField val target: Any?,
    @JvmField val url: String,
    @JvmField val imageView: ImageView,
    @JvmField val container: View,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            7 -> {
                val adapter = target as PhotoAdapter
                // The view has been laid out (the task is queued from onPreDraw), so its size is
                // known; a zero size decodes at full size.
                val bitmap: Bitmap? = try {
                    PhotoAdapter.decodeScaledBitmap(imageView.width, imageView.height, url)
                } catch (e: OutOfMemoryError) {
                    null
                }
                // Views are touched on the main thread only; an unreadable file leaves the view empty.
                if (bitmap != null) {
                    adapter.mainHandler.post { imageView.setImageBitmap(bitmap) }
                }
            }
            else -> throw IllegalArgumentException("IndexedRunnable: unknown kind $kind")
        }
    }
}
