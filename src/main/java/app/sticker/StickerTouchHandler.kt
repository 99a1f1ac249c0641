package app.sticker

import android.content.Context
import android.graphics.RectF
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.MotionEvent
import android.view.ViewConfiguration
import app.dispatch.StickerData
import app.dispatch.StickerLayout
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * The sticker layer's gesture handler: one finger drags the selected sticker ([currentSticker]),
 * two fingers pinch-scale and rotate it about its center. While dragging, the sticker's center
 * snaps to the center lines of [boundsRect] (the bitmap's area in the layout), with a short
 * vibration when [vibrateEnabled]; with [rotateSnap] the two-finger rotation goes through
 * [rotationSnapper] and snaps to right angles. When a gesture changed the sticker, [editListener]
 * is told at its end so the editor can record the step.
 */
class StickerTouchHandler(val context: Context, private val layout: StickerLayout) {

    var currentSticker: StickerData? = null

    /** The area the sticker is aligned to, in the layout's coordinates. */
    val boundsRect = RectF()

    var vibrateEnabled = true

    var rotateSnap = false

    var rotationSnapper: RotationSnapper? = null

    /** Told when a rotation snaps to a right angle; the layout redraws. */
    val listener: RotationSnapper.Listener? = RotationSnapper.Listener { _, _, _ -> layout.invalidate() }

    var editListener: StickerListener? = null

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val snapDistance = 6f * context.resources.displayMetrics.density

    private var lastX = 0f
    private var lastY = 0f
    private var downX = 0f
    private var downY = 0f
    private var dragging = false
    private var changed = false

    private var startSpan = 0f
    private var startScale = 1f
    private var startAngle = 0f
    private var startRotation = 0f
    private var multiTouch = false

    private var snappedH = false
    private var snappedV = false

    fun onTouchEvent(event: MotionEvent): Boolean {
        val sticker = currentSticker ?: return false
        if (sticker.isLocked) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                lastX = event.x
                lastY = event.y
                dragging = false
                changed = false
                multiTouch = false
                snappedH = false
                snappedV = false
                return layout.containsTouchPoint(sticker, event.x, event.y)
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                if (event.pointerCount >= 2 && sticker.canMoveRotate) {
                    multiTouch = true
                    startSpan = span(event)
                    startScale = sticker.scale
                    startAngle = angle(event)
                    startRotation = sticker.rotation
                    sticker.handledRotate = true
                }
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (multiTouch && event.pointerCount >= 2) {
                    if (startSpan > 0f) {
                        sticker.setScale(startScale * span(event) / startSpan)
                    }
                    val rotated = startRotation + angle(event) - startAngle
                    val snapper = rotationSnapper
                    if (rotateSnap && snapper != null) {
                        snapper.rotateWithSnap(sticker, rotated, rotated > sticker.rotation)
                    } else {
                        sticker.rotation = rotated
                    }
                    changed = true
                    layout.invalidate()
                    return true
                }
                if (multiTouch) return true
                if (!dragging && hypot(event.x - downX, event.y - downY) < touchSlop) return false
                if (!dragging) {
                    dragging = true
                    sticker.isDragging = true
                    sticker.setDrawAround(false)
                }
                sticker.translationX += event.x - lastX
                sticker.translationY += event.y - lastY
                lastX = event.x
                lastY = event.y
                snapToCenter(sticker)
                changed = true
                layout.invalidate()
                return true
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // The remaining finger goes on dragging from where it is now.
                multiTouch = false
                sticker.handledRotate = false
                val index = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(index)
                lastY = event.getY(index)
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val wasChanged = changed
                if (dragging) {
                    sticker.isDragging = false
                    sticker.setDrawAround(true)
                }
                sticker.handledRotate = false
                dragging = false
                multiTouch = false
                changed = false
                layout.setAlignGuides(false, false)
                if (wasChanged) {
                    editListener?.onZoomView(true)
                }
                return wasChanged
            }
        }
        return false
    }

    /** Pulls the sticker's center onto the bounds' center lines when it comes within reach. */
    private fun snapToCenter(sticker: StickerData) {
        if (boundsRect.isEmpty) return
        val centerX = sticker.x + sticker.pivotX
        val centerY = sticker.y + sticker.pivotY
        val dx = boundsRect.centerX() - centerX
        val dy = boundsRect.centerY() - centerY
        val onV = abs(dx) <= snapDistance
        val onH = abs(dy) <= snapDistance
        if (onV) sticker.translationX += dx
        if (onH) sticker.translationY += dy
        if ((onV && !snappedV) || (onH && !snappedH)) vibrate()
        snappedV = onV
        snappedH = onH
        layout.setAlignGuides(onH, onV)
    }

    private fun span(event: MotionEvent): Float =
        hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0))

    private fun angle(event: MotionEvent): Float =
        Math.toDegrees(
            atan2((event.getY(1) - event.getY(0)).toDouble(), (event.getX(1) - event.getX(0)).toDouble())
        ).toFloat()

    @Suppress("DEPRECATION")
    private fun vibrate() {
        if (!vibrateEnabled) return
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (!vibrator.hasVibrator()) return
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(RotationSnapper.VIBRATE_MS, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator.vibrate(RotationSnapper.VIBRATE_MS)
            }
        } catch (e: SecurityException) {
            // No VIBRATE permission: snapping still works, silently.
        }
    }
}
