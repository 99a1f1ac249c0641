/*
 * Turns drags on a touch view into a one-axis stretch of a sticker, keeping gesture state in the
 * shared StickerTouchController. ACTION_DOWN records the starting point and scales, each
 * ACTION_MOVE scales one axis by the movement since the previous event, and ACTION_UP or
 * ACTION_CANCEL reports the final scales and their change to the container's callback. For text
 * and eraser stickers a message is also dispatched once per gesture.
 */
package app.sticker2

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.imageeditor.view.TextStickerView
import app.erase.EraserStickerView
import me.selnotec.imaging.EventBridge
import kotlin.math.pow
import kotlin.math.sqrt

class StickerTouchListener(private val controller: StickerTouchController) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // A locked sticker leaves the event unconsumed, so neither the message nor the stretch
        // runs.
        if (controller.sticker.isLocked()) return false
        // Reports the drag event once per gesture
        when {
            // Whichever comes first sends the message: the first move sets dragLogged, and the end
            // of a gesture sends it only if no move did, then clears the flag for the next
            // gesture.
            event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP -> {
                if (!controller.dragLogged) {
                    when (controller.sticker) {
                        is TextStickerView -> EventBridge.dispatchMessage("edit_add__edit_text_drag_1")
                        is EraserStickerView -> EventBridge.dispatchMessage("draw_add__edit_draw_drag_1")
                    }
                }
                controller.dragLogged = false
            }
            event.action == MotionEvent.ACTION_MOVE && !controller.dragLogged -> {
                val sticker = controller.sticker
                if (sticker is TextStickerView) {
                    EventBridge.dispatchMessage("edit_add__edit_text_drag_1")

                } else if (sticker is EraserStickerView) {
                    EventBridge.dispatchMessage("draw_add__edit_draw_drag_1")

                }
                controller.dragLogged = true

            }
        }
        val action = event.action
        val sticker = controller.sticker
        val stickerHelper = controller.stickerHelper
        val matrix = controller.matrix
        val mode = controller.mode
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // Rotating by minus the sticker's rotation maps screen points into the sticker's
                // own axes, so a drag along its rotated edge reads as pure x or y movement.
                matrix.setRotate(-sticker.rotation)
                // Keeps a scrolling parent from taking over the gesture mid-stretch.
                v?.parent?.requestDisallowInterceptTouchEvent(true)
                sticker.setDrawAround(false)
                sticker.H()
                controller.lastRawX = event.rawX
                controller.lastRawY = event.rawY
                controller.startScaleX = sticker.scaleX
                controller.startScaleY = sticker.scaleY
            }
            MotionEvent.ACTION_MOVE -> {
                val current = floatArrayOf(event.rawX, event.rawY)
                val previous = floatArrayOf(controller.lastRawX, controller.lastRawY)
                matrix.mapPoints(current)
                matrix.mapPoints(previous)
                // Modes 0 and 2 stretch horizontally, 1 and 3 vertically
                val rotateModeX = mode == 0 || mode == 2
                val pair = if (rotateModeX) {
                    Pair(current[0] - previous[0], 0f)
                } else {
                    Pair(0, current[1] - previous[1])
                }
                // Only one component is nonzero, so this is the absolute movement along the chosen
                // axis.
                var distance = sqrt(
                    (pair.first.toFloat().toDouble().pow(2.0) + pair.second.toFloat().toDouble().pow(2.0))
                ).toFloat()
                val movedRight = current[0] > previous[0]
                val movedDown = current[1] > previous[1]
                val negate = when (mode) {
                    0 -> !movedRight
                    1 -> !movedDown
                    2 -> !movedRight
                    3 -> !movedDown
                    else -> false
                }
                if (negate) {
                    distance = -distance
                }
                // With width 100 and scale 1, a 10px move right in mode 0 gives (100 - 10) / 100 =
                // 0.9, while a 10px move left flips distance to -10 and gives 1.1; in mode 2 the
                // same right move gives 1.1.
                val scaleFactor = when (mode) {
                    0 -> (sticker.width * sticker.scaleX - distance) / (sticker.width * sticker.scaleX)
                    1 -> (sticker.height * sticker.scaleY - distance) / (sticker.height * sticker.scaleY)
                    2 -> (distance + sticker.width * sticker.scaleX) / (sticker.width * sticker.scaleX)
                    3 -> (distance + sticker.height * sticker.scaleY) / (sticker.height * sticker.scaleY)
                    else -> 0.0f
                }
                if (rotateModeX) {
                    sticker.o0 = mode
                    sticker.B(scaleFactor * sticker.scaleX, sticker.scaleY, false)
                } else {
                    sticker.o0 = mode
                    sticker.B(sticker.scaleX, sticker.scaleY * scaleFactor, false)
                }
                // Storing the latest point keeps every move incremental, so each factor applies to
                // the scale already reached.
                controller.lastRawX = event.rawX
                controller.lastRawY = event.rawY
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                v?.parent?.requestDisallowInterceptTouchEvent(false)
                sticker.setDrawAround(true)
                sticker.e = false
                val scaleX = sticker.scaleX
                val scaleY = sticker.scaleY
                val deltaScaleX = sticker.scaleX - controller.startScaleX
                val startScaleY = sticker.scaleY - controller.startScaleY
                val stickerLayout = stickerHelper.container
                if (stickerLayout != null) {
                    val pendingTask = stickerLayout.callback
                    if (pendingTask != null) {
                        // Passes the final scales and their difference from the values captured on
                        // ACTION_DOWN; nothing is reported when the container or its callback is
                        // null.
                        pendingTask.onStretchEnd(scaleX, scaleY, deltaScaleX, startScaleY)
                    }
                }
            }
            else -> return false
        }
        // Down, move, up and cancel are consumed; any other action has already returned false.
        return true
    }

}
