/*
 * Shows a loaded icon bitmap in the given ImageView, or hides that view when loading fails; both
 * updates hold the card's monitor while they run.
 */
package ads.pangle

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import ads.loader.ImageLoader

class IconImageCallback(
    private val card: PangleNativeCard,
    private val imageView: ImageView
) : ImageLoader.ImageLoadCallback {

    override fun onBitmapLoaded(bitmap: Bitmap?) {
        synchronized(card) {
            imageView.setImageBitmap(bitmap)
        }
    }

    override fun onLoadFailed() {
        synchronized(card) {
            imageView.setVisibility(View.GONE)
        }
    }
}
