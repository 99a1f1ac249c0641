/*
 * Applies each animated value as both scaleX and scaleY of the listener's RecyclerView, so the
 * list scales uniformly.
 */
package ui.animation

import android.animation.ValueAnimator

class ScaleUpdateListener(val listener: PinchZoomTouchListener) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        listener.recyclerView.scaleX = value
        listener.recyclerView.scaleY = value
    }
}
