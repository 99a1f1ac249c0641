/*
 * A smooth scroller for RecyclerView that moves the target item's center onto the center of the
 * visible box. Unless scrollEnabled is set, the scroll finishes in 1 ms instead of being animated.
 */
package app.recycler.gestures

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class CenterSmoothScroller(
    context: Context,
) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }

    // Offset that places the view's center on the box's center.
    override fun calculateDtToFit(
        viewStart: Int,
        viewEnd: Int,
        boxStart: Int,
        boxEnd: Int,
        snapPreference: Int,
    ): Int {
        // Example: a box from 0 to 1000 and a view from 100 to 300 have centers at 500 and 200, so
        // dt is 300. Integer division drops halves.
        return (boxEnd - boxStart) / 2 + boxStart - ((viewEnd - viewStart) / 2 + viewStart)
    }

    /**
     * When false, calculateTimeForScrolling returns 1 ms for any distance. When true, the base
     * timing applies, driven by calculateSpeedPerPixel.
     */
    var scrollEnabled = false

    override fun calculateTimeForScrolling(dx: Int): Int {
        return if (scrollEnabled) super.calculateTimeForScrolling(dx) else 1
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // At densityDpi 480, each pixel takes 100/480, about 0.21 ms.
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
    }

    companion object {
        private const val MILLISECONDS_PER_INCH = 100f
    }

}
