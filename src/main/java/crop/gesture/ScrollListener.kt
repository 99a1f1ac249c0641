/*
 * Moves the crop rectangle with scroll gestures while keeping it inside the view's initial crop
 * rectangle. It marks the shared detector state as scrolling and clamps each scroll distance
 * against a copy of the drawn rect. It then offsets the copy by the negated distances and passes
 * it to setCropRectInverse before redrawing.
 */
package crop.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import com.lanbetec.photoeditor.croprotateperspective.CropView
import com.lanbetec.photoeditor.croprotateperspective.crop.model.AnimatableRectF
import util.ranges.MathUtils
import kotlin.math.abs

internal class ScrollListener(
    val state: CropGestureDetector,
) : GestureDetector.SimpleOnGestureListener() {
    override fun onScroll(
        event: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float,
    ): Boolean {
        // Without a first event the scroll is not consumed and the state is left unchanged.
        if (event == null) return false

        state.isScrolling = true

        val cropView = state.listener.view as CropView
        var distanceX = distanceX
        var distanceY = distanceY
        val cropRectToDraw = cropView.cropRectToDraw
        val cropRectScroll = AnimatableRectF().apply { set(cropRectToDraw) }
        val limitRect = cropView.cropInitRectToDraw
        // Positive distances move the rect left or up, so they are capped by the gap to the left
        // or top limit: left 50, limit left 20 and distanceX 40 give 30. Negative distances are
        // capped likewise by the right or bottom gap.
        if (distanceX > 0) {
            distanceX = MathUtils.coerceAtMostFloat(distanceX, cropRectScroll.left - limitRect.left)
        } else {
            if (abs(distanceX) > limitRect.right - cropRectScroll.right) {
                distanceX = cropRectScroll.right - limitRect.right
            }
        }
        if (distanceY > 0) {
            distanceY = MathUtils.coerceAtMostFloat(distanceY, cropRectScroll.top - limitRect.top)
        } else {
            if (abs(distanceY) > limitRect.bottom - cropRectScroll.bottom) {
                distanceY = cropRectScroll.bottom - limitRect.bottom
            }
        }
        cropRectScroll.offset(-distanceX, -distanceY)
        cropView.setCropRectInverse(cropRectScroll)
        cropView.invalidate()

        return true
    }
}
