package app.obvitia

import android.graphics.Bitmap
import android.graphics.RectF

/**
 * An overlay drawn over the picture in the blur-area editor that marks which part stays sharp.
 * The editor hands it the picture's bounds and the width of the soft transition band, listens to
 * it, and reads the mask back to blend the blurred and sharp images.
 */
interface MaskRotationListener {
    /** Told when the overlay is shown (true) or hidden (false). */
    var visibleCallback: (Boolean) -> Unit

    /** Told when a touch on the overlay starts (true) and ends (false). */
    var touchCallBack: (Boolean) -> Unit

    /** Bounds of the picture inside the overlay, in the overlay's coordinates. */
    fun setBitmapRectF(bitmapRect: RectF)

    /** Width of the soft band between sharp and blurred parts, as a percentage 0..100. */
    fun setTransitionSize(value: Int)

    /** The mask at the overlay's size: opaque where the picture stays sharp. */
    fun getMaskBitmap(): Bitmap
}
