package app.view

import android.content.Context
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import kotlin.math.max
import kotlin.math.min

/**
 * Delegating scale detector to handle quick scale gesture: double tap followed by scale
 * gesture up and down. With this we scale view up or down.
 */
class QuickScaleDetector(
    context: Context?,
    listener: ScaleGestureDetector.OnScaleGestureListener?
) : ScaleGestureDetector(context, listener) {
    @JvmField
    var previousY = 0f
    @JvmField
    var currentY = 0f

    /**
     * For a quick-scale gesture the factor must follow the finger's vertical direction and is
     * clamped to 0.8 to 1.25 per event.
     */
    override fun getScaleFactor(): Float {
        var s: Float = super.getScaleFactor()
        if (isQuickScaleEnabled()) {
            // Equal spans mark a quick-scale gesture, where the span is measured only along Y.
            if (currentSpan == currentSpanY) {
                s = if (currentY > previousY && s > 1 || currentY < previousY && s < 1) {
                    max(MIN_QUICK_SCALE_FACTOR.toDouble(),
                        min(s.toDouble(), MAX_QUICK_SCALE_FACTOR.toDouble())
                    ).toFloat()
                } else {
                    // Ignore scaling that goes against the finger movement.
                    1f
                }
            }
        }

        return s
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val result: Boolean = super.onTouchEvent(event)
        // Y positions are recorded after the base detector has handled the event, so the next
        // getScaleFactor compares the last two positions.
        previousY = currentY
        currentY = event.y

        // On a new touch the previous position is reset, so no direction carries over from the
        // last gesture.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            previousY = event.y
        }

        return result
    }

    companion object {
        private const val MIN_QUICK_SCALE_FACTOR = 0.8f
        private const val MAX_QUICK_SCALE_FACTOR = 1.25f
    }
}
