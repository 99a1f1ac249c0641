package capture

import android.graphics.Bitmap
import android.view.View
import androidx.core.view.drawToBitmap

/**
 * A picture taken of a view: [bitmap] is what the view drew, or null when the view had not been
 * laid out yet, and [fresh] tells the receiver that the bitmap was made for this capture alone.
 */
class ViewCapture(val bitmap: Bitmap?, val fresh: Boolean) {

    companion object {
        /** Draws [view] into a new bitmap of its size; null while it is not laid out or has no size. */
        @JvmStatic
        fun capture(view: View): Bitmap? {
            if (!view.isLaidOut || view.width <= 0 || view.height <= 0) return null
            return view.drawToBitmap()
        }
    }
}
