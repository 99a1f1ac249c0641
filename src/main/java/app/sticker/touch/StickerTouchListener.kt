/*
 * Scales a sticker view along one axis while its resize handle is dragged, keeping all per-gesture
 * values in the shared StickerTouchState, whose constructor installs this listener. A down event
 * records the raw touch point and starting scales and aims the rotation matrix at the sticker's
 * inverse rotation. Each move maps the old and new raw points through that matrix and turns the
 * movement along the handle's axis into a scale factor. Up or cancel reports the final scales and
 * their change to the container's callback, while a separate step logs one drag per gesture.
 */
package app.sticker.touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.dispatch.TextStickerView
import app.erase.EraserStickerView
import me.selnotec.imaging.r_2
import me.selnotec.imaging.view.IMGStickerView
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Handles drags on a sticker's resize handle: scales the sticker along the
 * handle's axis and reports the first drag of each gesture.
 */
class StickerTouchListener(
    private val state: StickerTouchState
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        val stickerView = state.stickerView
        // When stickerView.v() is true the event is left unconsumed and no state below changes.
        if (stickerView.v()) return false

        // Drag reporting: log once per gesture, reset on up/cancel
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                if (!state.dragReported) {
                    // Log drag event based on sticker type
                    logDrag(stickerView)
                    state.dragReported = true
                }
            }
            // A gesture with no move still logs once here, and clearing the flag lets the next
            // gesture log again.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!state.dragReported) {
                    logDrag(stickerView)
                }
                state.dragReported = false
            }
        }

        val stickerHelper = state.stickerHelper
        val rotationMatrix = state.rotationMatrix

        when (event.action) {
            // Mapping through the negated rotation puts touches in the sticker's unrotated frame,
            // so the handle axis lines up with x or y; disallowing intercept keeps the parent from
            // taking the drag.
            MotionEvent.ACTION_DOWN -> {
                // Build rotation matrix to map touch coordinates into sticker's local space
                rotationMatrix.setRotate(-stickerView.rotation)
                (v?.parent)?.requestDisallowInterceptTouchEvent(true)
                stickerView.drawAround = false
                stickerView.H()
                state.lastRawX = event.rawX
                state.lastRawY = event.rawY
                state.startScaleX = stickerView.scaleX
                state.startScaleY = stickerView.scaleY
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val currPoint = floatArrayOf(event.rawX, event.rawY)
                val prevPoint = floatArrayOf(state.lastRawX, state.lastRawY)

                // lastRawX and lastRawY hold unmapped raw values, so both points are mapped the
                // same way before they are compared.
                rotationMatrix.mapPoints(currPoint)
                rotationMatrix.mapPoints(prevPoint)

                val mode = state.mode

                // Modes 0 and 2 scale horizontally, the others vertically
                val isHorizontalHandle = mode == 0 || mode == 2

                val dx: Float
                val dy: Float
                if (isHorizontalHandle) {
                    dx = currPoint[0] - prevPoint[0]
                    dy = 0f
                } else {
                    dx = 0f
                    dy = currPoint[1] - prevPoint[1]
                }

                // One component is always zero, so this is the absolute movement along the
                // handle's axis.
                val distance = sqrt(dy.toDouble().pow(2.0) + dx.toDouble().pow(2.0)).toFloat()
                val scaled = distance.let {
                    var d = it
                    val movingRight = currPoint[0] > prevPoint[0]
                    val movingDown = currPoint[1] > prevPoint[1]
                    // The sign makes dragging left grow modes 0 and 2 differently: with width 200
                    // in mode 0, moving left 20 gives -20 and scale 220/200 = 1.1; in mode 2,
                    // moving right 20 gives (200+20)/200 = 1.1.
                    val negate = when (mode) {
                        0 -> !movingRight
                        1 -> !movingDown
                        2 -> !movingRight
                        3 -> !movingDown
                        else -> false
                    }
                    if (negate) d = -d
                    d
                }

                val vw = stickerView.width
                val vh = stickerView.height
                var scale = when (mode) {
                    0 -> (vw - scaled) / vw
                    1 -> (vh - scaled) / vh
                    2 -> (vw + scaled) / vw
                    3 -> (vh + scaled) / vh
                    else -> 0f
                }

                // The factor multiplies the current scale, so successive moves compound.
                if (mode == 2 || mode == 0) {
                    stickerView.o0 = mode
                    stickerView.B(stickerView.scaleX * scale, stickerView.scaleY, false)
                } else {
                    stickerView.o0 = mode
                    stickerView.B(stickerView.scaleX, stickerView.scaleY * scale, false)
                }

                // Storing this event's raw point makes the next move measure only the step since
                // now.
                state.lastRawX = event.rawX
                state.lastRawY = event.rawY
                return true
            }

            // Deltas cover the whole gesture: starting at 1.0 and ending at 1.3 reports deltaX
            // 0.3; nothing is reported when the container or its callback is null.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                (v?.parent)?.requestDisallowInterceptTouchEvent(false)
                stickerView.drawAround = true
                stickerView.e = false
                val scaleX = stickerView.scaleX
                val scaleY = stickerView.scaleY
                val deltaX = stickerView.scaleX - state.startScaleX
                val deltaY = stickerView.scaleY - state.startScaleY
                val layout = stickerHelper.container
                layout?.stickerCallback?.onBoundsChanged(scaleX, scaleY, deltaX, deltaY)
                return true
            }
        }
        // Other actions, such as extra pointers, are not consumed.
        return false
    }

    /**
     * Only text and eraser stickers log a drag; other types log nothing.
     */
    private fun logDrag(stickerView: IMGStickerView) {
        when (stickerView) {
            is TextStickerView -> r_2.a("edit_add__edit_text_drag_1")
            is EraserStickerView -> r_2.a("draw_add__edit_draw_drag_1")
        }
    }
}
