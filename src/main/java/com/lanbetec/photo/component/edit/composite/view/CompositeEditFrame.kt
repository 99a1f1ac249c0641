/*
 * Hosts an image-editing stack inside a gesture-driven frame. contentGroup fills the frame and
 * holds contentImageView, and a sticker layer is added to it the first time stickerGroup is read.
 * An optional backgroundGroup child is laid out by its own gravity, drawn with matrixInverse
 * concatenated, and can bound the drawing through clipToBackground. dispatchTouchEvent updates a
 * small tracker in gestureState (focus point, slop, long-press message, multi-finger flag) before
 * normal dispatch. isGestureActive combines that state with interceptEnabled and
 * chargeMultiFinger, and it decides both interception and whether children may block it.
 */
package com.lanbetec.photo.component.edit.composite.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Build
import android.os.Handler
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout

import com.alexvasilkov.gestures.views.GestureFrameLayout
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.lanbetec.photoeditor.drawing.DrawingView
import com.lanbetec.photoeditor.view.MosaicSubsamplingView

import gesture.TouchGestureState

import me.selnotec.imaging.core.IMGMode
import me.selnotec.imaging.o_2

import kotlin.math.max
import kotlin.math.min

class CompositeEditFrame(context: Context) : GestureFrameLayout(context, null, 0) {
    val contentImageView = MosaicSubsamplingView(context, 0)
    val contentGroup: FrameLayout = FrameLayout(context)
    /**
     * Created and attached to contentGroup on first access only, filling it and stacked above
     * contentImageView because it is added later. Reading the property is what puts the layer into
     * the view tree.
     */
    val stickerGroup: o_2 by lazy {
        val stickerContainerView = o_2(context, 0)
        Paint()
        PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        stickerContainerView.setMode(IMGMode.CLIP_LAYER)
        val params = FrameLayout.LayoutParams(-1, -1)
        contentGroup.addView(stickerContainerView, params)
        stickerContainerView
    }
    private val gestureState = TouchGestureState(context)

    @JvmField
    var interceptEnabled = false
    private var chargeMultiFinger = false

    @JvmField
    var backgroundGroup: DrawingView? = null
    private var clipToBackground = false

    init {
        val paint = Paint()
        addView(contentGroup, FrameLayout.LayoutParams(-1, -1))
        contentGroup.addView(contentImageView, FrameLayout.LayoutParams(-1, -1))
        paint.color = Color.RED
    }

    fun getBackgroundGroup(): View? = backgroundGroup

    fun setChargeMultiFinger(enabled: Boolean) {
        chargeMultiFinger = enabled
    }

    /**
     * Example: with interceptEnabled set, after ACTION_DOWN longPressPending is true and
     * gestureActive false, so this is false and children keep the touch. Once a move exceeds the
     * slop, longPressPending turns false and this becomes true. With chargeMultiFinger set, a
     * second finger alone makes it true.
     */
    val isGestureActive: Boolean
        get() = (interceptEnabled && (gestureState.gestureActive || !gestureState.longPressPending)) ||
            (chargeMultiFinger && gestureState.multiFinger)

    fun setClipToBackground(enabled: Boolean) {
        clipToBackground = enabled
    }

    /**
     * Every visible child except the background is placed at the padded top-left corner at its
     * measured size, ignoring gravity and margins. Only backgroundGroup is positioned by gravity
     * inside the padded box.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val childCount = childCount
        val paddingStart = paddingStart
        val paddingTop = paddingTop
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            if (childAt.visibility != GONE) {
                if (childAt == backgroundGroup) {
                    // Bounds of the padded content box in this view's coordinates, which
                    // layoutBackground aligns against.
                    val paddingLeft = paddingLeft
                    val paddingRight = (right - left) - paddingRight
                    val paddingTop2 = paddingTop
                    var paddingBottom = bottom - top - paddingBottom
                    val background = backgroundGroup
                    if (background != null) {
                        layoutBackground(
                            background,
                            paddingLeft,
                            paddingRight,
                            paddingTop2,
                            paddingBottom
                        )
                    }
                } else {
                    childAt.layout(
                        paddingStart,
                        paddingTop,
                        paddingStart + childAt.measuredWidth,
                        paddingTop + childAt.measuredHeight
                    )
                }
            }
        }
    }

    /**
     * Only the background child is drawn with matrixInverse concatenated. save/restore keeps that
     * extra transform from leaking into the siblings drawn afterwards.
     */
    override fun drawChild(canvas: Canvas, view: View?, drawingTime: Long): Boolean {
        return if (view == backgroundGroup) {
            canvas.save()
            canvas.concat(matrixInverse)
            val drawChild = super.drawChild(canvas, view, drawingTime)
            canvas.restore()
            drawChild
        } else {
            super.drawChild(canvas, view, drawingTime)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        val view = backgroundGroup
        // Clips to the background's bounds grown by one pixel on each side and clamped to this
        // view. Example: a background at 10,20 to 310,420 in a 300-wide frame clips to 9,19 to
        // 300,421.
        if (clipToBackground && view != null) {
            canvas.save()
            canvas.clipRect(
                max(0, view.left - 1).toFloat(),
                max(0, view.top - 1).toFloat(),
                min(width, view.right + 1).toFloat(),
                min(height, view.bottom + 1).toFloat()
            )
            super.dispatchDraw(canvas)
            canvas.restore()
            return
        }
        super.dispatchDraw(canvas)
    }

    /**
     * Every addView(view, index, params) call, including the one from init via the two-argument
     * overload, goes to a rather than to the superclass.
     */
    override fun addView(view: View, index: Int, layoutParams: ViewGroup.LayoutParams) {
        a(view, index, layoutParams)
    }

    /**
     * Precondition: the view's layoutParams must be FrameLayout.LayoutParams, or the cast throws.
     * An unspecified gravity (-1) falls back to TOP|START.
     */
    private fun layoutBackground(view: View, left: Int, right: Int, top: Int, bottom: Int) {
        val marginLayoutParams = view.layoutParams as FrameLayout.LayoutParams
        val measuredWidth = view.measuredWidth
        val measuredHeight = view.measuredHeight
        val i =
            if (marginLayoutParams.gravity != -1) marginLayoutParams.gravity else Gravity.TOP or Gravity.START
        val absoluteGravity = Gravity.getAbsoluteGravity(i, layoutDirection)
        // Vertical gravity is taken from the raw value, and horizontal gravity from the
        // layout-direction-resolved value, so START/END become left/right.
        val i2 = i and 112
        val absoluteGravity2 = absoluteGravity and 7
        val i3: Int
        val i4: Int
        // Centered horizontally. Example: box 0 to 1000, width 400, leftMargin 10, rightMargin 0
        // gives 300 + 0 + 10 = 310. Right gravity subtracts the right margin from the right edge,
        // and anything else is left-aligned.
        if (absoluteGravity2 == 1) {
            i3 =
                (((right - left - measuredWidth) / 2 + left) + marginLayoutParams.leftMargin) - marginLayoutParams.rightMargin
        } else if (absoluteGravity2 != 5) {
            i3 = left + marginLayoutParams.leftMargin
        } else {
            i3 = (right - measuredWidth) - marginLayoutParams.rightMargin
        }
        // Only center-vertical and bottom change the result. Every other vertical value, including
        // top and none, uses top plus topMargin.
        if (i2 != 16) {
            if (i2 != 48) {
                i4 = if (i2 != 80) {
                    top + marginLayoutParams.topMargin
                } else {
                    (bottom - measuredHeight) - marginLayoutParams.bottomMargin
                }
            } else {
                i4 = top + marginLayoutParams.topMargin
            }
        } else {
            i4 = (((bottom - top - measuredHeight) / 2) + top + marginLayoutParams.topMargin) - marginLayoutParams.bottomMargin
        }
        view.layout(i3, i4, measuredWidth + i3, measuredHeight + i4)
    }

    override fun onInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        val onInterceptTouchEvent: Boolean
        if (super.onInterceptTouchEvent(motionEvent) || isGestureActive) {
            onInterceptTouchEvent = true
        } else {
            onInterceptTouchEvent = false
        }
        // The intercept decision is true if either the base gesture layout wants the stream or
        // isGestureActive holds.
        MotionEvent.actionToString(motionEvent.action)
        return onInterceptTouchEvent
    }

    /**
     * Computes the focus point as the mean of all pointers. On ACTION_POINTER_UP the lifting
     * pointer is left out of both the sum and the count. Example: fingers at x=100 and x=300 with
     * index 1 lifting gives focusX 100.
     */
    override fun dispatchTouchEvent(motionEvent: MotionEvent): Boolean {
        val actionMasked = motionEvent.actionMasked
        val isPointerUp = actionMasked and 255 == MotionEvent.ACTION_POINTER_UP
        val skippedIndex = if (isPointerUp) motionEvent.actionIndex else -1
        val pointerCount = motionEvent.pointerCount

        var sumX = 0f
        var sumY = 0f

        for (i in 0 until pointerCount) {
            if (skippedIndex != i) {
                sumX += motionEvent.getX(i)
                sumY += motionEvent.getY(i)
            }
        }

        val effectiveCount = if (isPointerUp) pointerCount - 1 else pointerCount
        val focusX = sumX / effectiveCount
        val focusY = sumY / effectiveCount

        val handler: Handler = gestureState.handler

        when (actionMasked) {
            // Records the start point, resets the flags, keeps a copy of the event (recycling the
            // previous copy), and queues the long-press message at down time plus the system
            // long-press timeout.
            MotionEvent.ACTION_DOWN -> {
                gestureState.downX = focusX
                gestureState.downY = focusY
                gestureState.gestureActive = false
                gestureState.longPressPending = true

                gestureState.lastDownEvent?.recycle()
                gestureState.lastDownEvent = MotionEvent.obtain(motionEvent)

                val downTime = motionEvent.downTime
                handler.removeMessages(TOUCH_HANDLER_LONGPRESS)
                handler.sendMessageAtTime(
                    handler.obtainMessage(TOUCH_HANDLER_LONGPRESS),
                    downTime + ViewConfiguration.getLongPressTimeout().toLong()
                )
            }

            MotionEvent.ACTION_MOVE -> {
                if (!gestureState.gestureActive) {
                    val hasMessages = handler.hasMessages(TOUCH_HANDLER_LONGPRESS)
                    if (gestureState.longPressPending) {
                        // Offsets are truncated to Int before squaring and then compared with
                        // gestureState.touchSlop. Crossing it cancels the pending long press,
                        // which makes isGestureActive true when interceptEnabled is set.
                        val dx = (focusX - gestureState.downX).toInt()
                        val dy = (focusY - gestureState.downY).toInt()
                        if (dx * dx + dy * dy > gestureState.touchSlop) {
                            gestureState.longPressPending = false
                            handler.removeMessages(TOUCH_HANDLER_LONGPRESS)
                        }
                    }
                    // hasMessages was read before the slop check, so a deep press on the same move
                    // that crosses the slop still re-posts the message. The new message uses the
                    // original deadline, not an earlier one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                        motionEvent.classification == MotionEvent.CLASSIFICATION_DEEP_PRESS &&
                        hasMessages
                    ) {
                        val downTime = motionEvent.downTime
                        handler.removeMessages(TOUCH_HANDLER_LONGPRESS)
                        handler.sendMessageAtTime(
                            handler.obtainMessage(TOUCH_HANDLER_LONGPRESS),
                            downTime + ViewConfiguration.getLongPressTimeout().toLong()
                        )
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                if (gestureState.gestureActive) {
                    gestureState.gestureActive = false
                }
                gestureState.multiFinger = false
                handler.removeMessages(TOUCH_HANDLER_LONGPRESS)
            }

            MotionEvent.ACTION_CANCEL -> {
                gestureState.multiFinger = false
                handler.removeMessages(TOUCH_HANDLER_LONGPRESS)
                gestureState.longPressPending = false
                gestureState.gestureActive = false
            }

            // A second finger restarts the focus reference at the new mean point, drops any long
            // press, and marks the gesture as multi-finger.
            MotionEvent.ACTION_POINTER_DOWN -> {
                gestureState.downX = focusX
                gestureState.downY = focusY
                gestureState.multiFinger = true
                handler.removeMessages(TOUCH_HANDLER_LONGPRESS)
                gestureState.longPressPending = false
                gestureState.gestureActive = false
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // pointerCount still includes the finger being lifted. Going from 3 fingers to 2
                // keeps multiFinger set, and going from 2 to 1 clears it.
                gestureState.multiFinger = motionEvent.pointerCount > 2
            }

            else -> { }
        }

        // Clears any disallow flag a child set earlier, so onInterceptTouchEvent still runs for
        // this event.
        if (isGestureActive) {
            super.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(motionEvent)
    }

    /**
     * While isGestureActive holds, a child's request to block interception is replaced with false,
     * so this frame can take the gesture.
     */
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        if (isGestureActive) {
            super.requestDisallowInterceptTouchEvent(false)
        } else {
            super.requestDisallowInterceptTouchEvent(disallowIntercept)
        }
    }

    fun setContentViewEnable(enabled: Boolean) {
        contentImageView.setEnabled(enabled)
    }

    fun setImage(bitmap: Bitmap) {
        contentImageView.setImage(bitmap)
    }

    /**
     * buildMatrix is run on displayMatrix before currentMatrix is read.
     */
    fun getCurrentMatrix(): Matrix? {
        val imageView: SubsamplingScaleImageView = contentImageView
        imageView.buildMatrix(imageView.displayMatrix)
        return imageView.currentMatrix
    }

    fun getBitmapVisibleRectF(): RectF? {
        return contentImageView.bitmapVisibleFrame
    }

    /**
     * Maps the content child's layout rectangle through the gesture controller's state matrix,
     * giving its transformed position in this view. Example: child 0,0 to 100,100 at zoom 2 with
     * translation 10,10 becomes 10,10 to 210,210. With no content child the result is an empty
     * RectF.
     */
    fun getContentVisibleFrame(): RectF {
        val contentView: View? = contentChild
        if (contentView == null) {
            return RectF()
        }
        val rectF = RectF(
            contentView.left.toFloat(),
            contentView.top.toFloat(),
            contentView.right.toFloat(),
            contentView.bottom.toFloat()
        )
        val matrix = Matrix()
        controller.state.get(matrix)
        matrix.mapRect(rectF)
        return rectF
    }

    /**
     * A new Matrix is filled on every read, so callers may change it without affecting the
     * controller.
     */
    val groupMatrix: Matrix
        get() {
            val matrix = Matrix()
            controller.state.get(matrix)
            return matrix
        }

    val groupScaleFactor: Float
        get() = controller.state.zoom

    companion object {
        private const val TOUCH_HANDLER_LONGPRESS = 1
    }
}
