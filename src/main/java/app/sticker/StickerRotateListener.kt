/*
 * Rotates and resizes an IMGStickerView from drags on a handle view, and reports gesture start and
 * end to a StickerHelper. On ACTION_DOWN it finds the sticker's centre as the pivot and the
 * rotated bottom-right corner as the handle, in the parent's scaled and translated space, and
 * records the starting angle and distance. Each ACTION_MOVE adds the finger's raw movement to that
 * handle, works out the new angle and length around the pivot, and rotates through rotateWithSnap.
 * UP or CANCEL turns the frame back on and lets the parent intercept again.
 */
package app.sticker

import android.graphics.Matrix
import android.view.MotionEvent
import android.view.View
import app.dispatch.AroundImageView
import app.dispatch.StickerData
import me.selnotec.imaging.view.IMGStickerView
import kotlin.math.atan2
import kotlin.math.sqrt

@Suppress("ResourceAsColor")
internal class StickerRotateListener(
    private val sticker: IMGStickerView,
    private val view: AroundImageView,
    private val mStickerHelper: StickerHelper<StickerData>
) : RotationSnapper(sticker.context, null), View.OnTouchListener {

    /**
     * The pivot and starting handle position in screen space. They are set on ACTION_DOWN and
     * reused by every move.
     */
    private var pivotX = 0f
    private var pivotY = 0f
    private var handleX = 0f
    private var handleY = 0f

    private var lastLength = 0.0
    /**
     * The handle's angle around the pivot at ACTION_DOWN, in degrees. Moves rotate by the
     * difference from it.
     */
    private var startAngle = 0.0
    private var startRotation = 0f
    private var downRawX = 0f
    private var downRawY = 0f

    /**
     * The previous rotation, used only to tell the direction for snapping.
     */
    private var lastAngle: Float = 0F

    init {
        // Sets itself as the handle's touch listener. A second instance for the same view replaces
        // this one.
        this.view.setOnTouchListener(this)
    }

    /**
     * True once onGestureStart has been called for the current gesture.
     */
    private var handled = false

    override fun onTouch(v: View, event: MotionEvent): Boolean {

        // The first MOVE starts the gesture. An UP or CANCEL with no MOVE still calls
        // onGestureStart before onGestureEnd, so every end has a start.
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                if (!handled) {
                    mStickerHelper.onGestureStart()
                    handled = true
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                if (!handled) {
                    mStickerHelper.onGestureStart()
                }
                handled = false
                mStickerHelper.container?.stickerCallback?.onGestureEnd()
            }
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (view is AroundImageView) {
                    // Rotation begins only if the handle is visible, fully opaque, drawing its
                    // frame and has drawType 0. Returning false on DOWN refuses the rest of the
                    // gesture.
                    if (view.visibility != View.VISIBLE ||
                        view.alpha != 1f ||
                        !view.drawAround ||
                        view.drawType != 0
                    ) {
                        (sticker.parent as View).invalidate()
                        return false
                    }
                }
                // Stops ancestors from taking over the drag.
                v.parent.requestDisallowInterceptTouchEvent(true)
                sticker.handledRotate = true
                sticker.setDrawAround(false)
                downRawX = event.rawX
                downRawY = event.rawY

                (sticker.parent as View).getLocationOnScreen(IntArray(2))
                val stickerFrame = sticker.visibleRect
                // The frame is shifted by the sticker's translation, then scaled about its centre
                // and moved by the parent's scale and translation, so pivot and handle match what
                // is on screen.
                stickerFrame.offset(sticker.translationX, sticker.translationY)

                val rotationView = sticker.parent as View
                val stickerMatrix = Matrix().apply {
                    postScale(
                        rotationView.scaleX,
                        rotationView.scaleY,
                        stickerFrame.centerX(),
                        stickerFrame.centerY()
                    )
                    postTranslate(rotationView.translationX, rotationView.translationY)
                }
                stickerMatrix.mapRect(stickerFrame)
                pivotX = stickerFrame.centerX()
                pivotY = stickerFrame.centerY()

                val matrix = Matrix().apply {
                    setRotate(sticker.rotation, pivotX, pivotY)
                }
                // The handle starts at the frame's bottom-right corner, rotated about the centre.
                // Example: a 200×100 frame centred at (300,300) at rotation 90 has its corner at
                // (400,350), which maps to (250,400).
                val result = floatArrayOf(stickerFrame.centerX() + stickerFrame.width() / 2, stickerFrame.centerY() + stickerFrame.height() / 2)
                matrix.mapPoints(result)
                handleX = result[0]
                handleY = result[1]

                // With that example, the length is sqrt(50²+100²) ≈ 111.8 and startAngle =
                // atan2(100, -50) ≈ 116.6 degrees.
                lastLength = sqrt(((pivotX - handleX) * (pivotX - handleX) + (pivotY - handleY) * (pivotY - handleY)).toDouble())
                startAngle = atan2((handleY - pivotY).toDouble(), (handleX - pivotX).toDouble())
                    .let { Math.toDegrees(it) }

                // lastAngle starts at the current rotation, so the first move's direction is
                // measured from it.
                startRotation = sticker.rotation
                lastAngle = startRotation
                sticker.scaleX
                sticker.scaleY
            }

            MotionEvent.ACTION_MOVE -> {
                if (!sticker.c) return false
                sticker.handledRotate = true

                // The handle moves by the raw finger movement since DOWN. Raw coordinates are
                // screen coordinates, so the handle view's own rotation doesn't affect them.
                val moveX = handleX + event.rawX - downRawX
                val moveY = handleY + event.rawY - downRawY
                val toPivotX = pivotX - moveX
                val toPivotY = pivotY - moveY
                val handleLength = sqrt((toPivotX * toPivotX + toPivotY * toPivotY).toDouble())

                val deltaAngle = atan2((moveY - pivotY).toDouble(), (moveX - pivotX).toDouble()).let {
                    Math.toDegrees(it)
                }
                // The ratio of the new length to the last accepted one. If the call returns false,
                // lastLength stays the same and the next move is measured from the same base.
                if (sticker.b((handleLength / lastLength).toFloat())) {
                    lastLength = handleLength
                }

                // Example: startRotation 90 and startAngle 116.6, with the handle now at 146.6
                // degrees, gives 90 + 146.6 - 116.6 = 120.
                val rotatedAngle = (startRotation + deltaAngle - startAngle).toFloat()
                // Compared with the previous move's angle with a 0.001 margin, so an unchanged
                // angle counts as not clockwise.
                val isClockwise = rotatedAngle > (lastAngle + 0.001)

                rotateWithSnap(sticker, rotatedAngle, isClockwise)
                lastAngle = rotatedAngle
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Gives interception back to the parent and draws the sticker frame again for the
                // next gesture.
                v.parent.requestDisallowInterceptTouchEvent(false)
                sticker.handledRotate = false
                sticker.setDrawAround(true)
                sticker.e = false
            }

            else -> {
                (sticker.parent as View).invalidate()
                // Any other action, such as a second pointer, is refused.
                return false
            }
        }
        (sticker.parent as View).invalidate()
        return true
    }


}
