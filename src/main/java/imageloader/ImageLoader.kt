package imageloader

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper

/**
 * Loads a picture file into an ImageView, rounded by [settings]' corner radius: the decode runs on
 * a worker (androidx.media3.exoplayer.N_2's image kind) and the drawable is handed to the view on
 * [handler], the main thread.
 */
class ImageLoader(@JvmField val settings: Settings = Settings()) {
    /** Posts the loaded drawable (or the failure) back to the main thread. */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /** How the loaded pictures are shown: [radius] is the corner radius in pixels (0 for square). */
    class Settings(@JvmField var radius: Float = 0f)

    companion object {
        /**
         * The picture at [path], scaled down by a power of two until it is no larger than needed for
         * a [width] x [height] view (a view not laid out yet, 0 x 0, gets the full picture); null
         * when the file is no picture.
         */
        @JvmStatic
        fun decodeBitmap(width: Int, height: Int, path: String): Bitmap? {
            val bounds = BitmapFactory.Options()
            bounds.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, bounds)
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return null
            }
            var sampleSize = 1
            if (width > 0 && height > 0) {
                while (bounds.outWidth / (sampleSize * 2) >= width && bounds.outHeight / (sampleSize * 2) >= height) {
                    sampleSize *= 2
                }
            }
            val options = BitmapFactory.Options()
            options.inSampleSize = sampleSize
            return BitmapFactory.decodeFile(path, options)
        }
    }
}
