/*
 * Turns a horizontal drag on a handle into a new width for a sticker; all gesture data lives in
 * the shared StickerTouchState. ACTION_DOWN stores the start point, a matrix that undoes the
 * sticker's rotation and the content's width. Each ACTION_MOVE maps both points through that
 * matrix, so the distance is measured along the sticker's own x axis, and sets dragWidth once the
 * change passes a threshold. UP or CANCEL draws the frame again and lets the parent intercept.
 */
package app.sticker

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.dispatch.StickerLayout
import me.selnotec.imaging.r_2
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

internal class StickerTouchListener(private val state: StickerTouchState) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        r_2.d.invoke(event.action)
        val action = event.action
        val matrix = state.matrix
        val sticker = state.sticker
        // Stays false for anything but DOWN, MOVE, UP and CANCEL, so those other actions are
        // refused.
        var handled = false

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                handled = true
                // The inverse rotation, so a drag along the rotated sticker's edge becomes a
                // change in x only.
                matrix.setRotate(-sticker.rotation)
                v?.parent?.requestDisallowInterceptTouchEvent(true)
                sticker.setDrawAround(false)
                sticker.H()
                state.startX = event.rawX
                state.startY = event.rawY
                // Calculate the width. Need to get its childAt if there is
                val content = sticker.contentView
                val child = if (content is ViewGroup && content.childCount > 0)
                    content.getChildAt(0)
                else
                    content

                state.baseWidth = child.width
                state.firstMove = true
                state.lastDistance = 0f
            }

            MotionEvent.ACTION_MOVE -> {
                handled = true
                val point1 = floatArrayOf(event.rawX, event.rawY)
                val point2 = floatArrayOf(state.startX, state.startY)
                matrix.mapPoints(point1)
                matrix.mapPoints(point2)
                val delta = Pair(point1[0] - point2[0], 0f)
                var distance = sqrt(
                    delta.second.toDouble().pow(2.0) + delta.first.toDouble().pow(2.0)
                ).toFloat()
                // A drag to the left of the start gives a negative distance, which shrinks the
                // width.
                if (point1[0] <= point2[0]) distance = -distance

                // The first change must exceed 9 px and later ones 3 px, measured from the last
                // distance applied.
                val moveThreshold = if (state.firstMove) 3f else 1f
                if (abs(distance - state.lastDistance) > 3 * moveThreshold) {
                    // Both sides grow together, hence the 2×. Example: baseWidth 200 and a 30 px
                    // drag to the right give dragWidth 260.
                    sticker.dragWidth = (state.baseWidth + 2 * distance).toInt()
                    state.lastDistance = distance
                    state.firstMove = false
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                handled = true
                v?.parent?.requestDisallowInterceptTouchEvent(false)
                sticker.setDrawAround(true)
                sticker.e = false
            }
        }
        (sticker.parent as? StickerLayout)?.invalidate()
        return handled
    }
}
