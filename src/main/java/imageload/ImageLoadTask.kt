package imageload

import android.graphics.Bitmap

/**
 * Stand-in: an image load whose result DebugAdFragment kind 3 hands over (it marks the task
 * [loaded], then tells [callback]). Nothing constructs that kind, and no loader of this kind exists
 * in the app, so the loading itself is left to a subclass.
 */
abstract class ImageLoadTask(val callback: Callback) {
    /** Set once the bitmap has been handed over. */
    @Volatile
    var loaded: Boolean = false

    /** Receives the loaded bitmap (null when the load failed). */
    fun interface Callback {
        fun onBitmapLoaded(bitmap: Bitmap?, fromCache: Boolean)
    }
}
