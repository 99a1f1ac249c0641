package com.bramerel.edit.collage.collage

import android.annotation.SuppressLint
import android.graphics.RectF
import android.view.MotionEvent
import com.alexvasilkov.gestures.views.GestureFrameLayout

/*
 * The collage's options of its zoom frame (a served GestureViews GestureFrameLayout), which the
 * editor's fork of that frame had as members: over-move bounds and the handler of the touches that
 * land outside the content. CompositeGestureLayout has the same two as its own members.
 */

/** How far, in dp, the content may be dragged past its bounds with over-move bounds on. */
private const val OVER_MOVE_DP = 32f

/**
 * Lets the content be dragged past its bounds by an overscroll margin that springs back on release
 * (GestureViews' overscroll distance), or not. GUESS: as CompositeGestureLayout.autoOverMovBounds.
 */
fun GestureFrameLayout.setAutoOverMovBounds(enabled: Boolean) {
    val distance = if (enabled) OVER_MOVE_DP else 0f
    controller.settings.setOverscrollDistance(context, distance, distance)
}

/**
 * Offers [handler] the touches that land outside the frame's content (its first child, in the
 * content's own coordinates); a handler answering true consumes the touch, any other answer leaves
 * it to the zoom gestures.
 */
@SuppressLint("ClickableViewAccessibility")
fun GestureFrameLayout.setAllowTouchOutsideHandle(handler: (MotionEvent) -> Any?) {
    setOnTouchListener { view, event ->
        val frame = view as GestureFrameLayout
        val content = if (frame.childCount > 0) frame.getChildAt(0) else null
        val bounds = if (content == null) RectF() else
            RectF(content.left.toFloat(), content.top.toFloat(), content.right.toFloat(), content.bottom.toFloat())
        !bounds.contains(event.x, event.y) && handler(event) == true
    }
}
