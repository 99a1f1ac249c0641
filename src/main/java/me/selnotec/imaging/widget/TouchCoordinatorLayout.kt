/*
 * A CoordinatorLayout that, while canTouch is false, intercepts touches landing inside a given
 * rectangle so its children never receive them.
 */
package me.selnotec.imaging.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.coordinatorlayout.widget.CoordinatorLayout

class TouchCoordinatorLayout(context: Context, attributeSet: AttributeSet?) : CoordinatorLayout(context, attributeSet, 0) {
    var canTouch = true
    private var touchRect = Rect()

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) return super.onInterceptTouchEvent(ev)

        // Raw screen coordinates are compared, so the rectangle passed to setTouchRect must be in
        // screen space.
        return if (!canTouch && touchRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
            true
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    fun setTouchRect(rectF: Rect) {
        // The caller's Rect object itself is kept, so later changes to it move the blocked area.
        touchRect = rectF
    }
}
