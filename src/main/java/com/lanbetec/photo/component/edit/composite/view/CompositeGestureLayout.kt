/*
 * A gesture frame that zooms and pans a content group holding a subsampling image view and a
 * sticker layer that is created lazily. It can also hold an optional background drawing view,
 * which is placed by FrameLayout gravity and drawn with the gesture transform undone.
 * dispatchTouchEvent records each event, first offers touches outside the content to an outside
 * handler, and then updates the long-press, tap-region and multi-finger state in touchHelper.
 * shouldDisallowIntercept reads that state, and onInterceptTouchEvent,
 * requestDisallowInterceptTouchEvent and the parent call all use it to keep events for this
 * layout. The controller's state matrix maps the content frame and is also exposed as the group
 * matrix.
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
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import app.compat.Api29Impl
import app.touch.TouchStateTracker
import com.alexvasilkov.gestures.Settings
import com.alexvasilkov.gestures.views.GestureFrameLayout
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.lanbetec.photoeditor.drawing.DrawingView
import com.lanbetec.photoeditor.view.MosaicSubsamplingView
import kotlin.math.max
import kotlin.math.min
import me.selnotec.imaging.core.IMGMode
import app.dispatch.StickerLayout

class CompositeGestureLayout(context: Context) : GestureFrameLayout(context, null, 0) {
    /**
     * Backing field for stickerGroup. It is null until the getter first runs; after that the same
     * layer is always returned.
     */
    private var stickerGroupCache: StickerLayout? = null
    /**
     * Together with touchHelper, decides whether a single-finger touch is kept from children and
     * parents (see shouldDisallowIntercept).
     */
    var interacting: Boolean = false
    /**
     * When true, a touch with two or more fingers down also keeps interception in this layout.
     */
    var chargeMultiFinger: Boolean = false
    /**
     * Optional child that onLayout places by its gravity and drawChild draws without the gesture
     * transform. When clipToBackground is set, it also bounds the clip in dispatchDraw.
     */
    var backgroundGroup: DrawingView? = null
    var clipToBackground: Boolean = false
    val contentImageView: MosaicSubsamplingView = MosaicSubsamplingView(context, 0)
    val contentGroup = FrameLayout(context)
    val touchHelper: TouchStateTracker = TouchStateTracker(context)

    init {
        val paint = Paint()
        // contentGroup is added first, so it is child 0, and getContentVisibleFrame reads child 0
        // as the content's bounds.
        addView(contentGroup, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        contentGroup.addView(contentImageView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        paint.setColor(Color.RED)
    }

    /**
     * Adds as a plain frame does: the gesture frame's own addView takes one child only, and the
     * drawing view joins the content group here.
     */
    override fun addView(view: View, i: Int, layoutParams: ViewGroup.LayoutParams) {
        // addViewInLayout does not request a layout, so one is requested right after.
        addViewInLayout(view, i, layoutParams)
        requestLayout()
    }

    fun shouldDisallowIntercept(): Boolean {
        // True while interacting and the touch is a long press or has left the tap region, or
        // while chargeMultiFinger is set and several fingers are down. Example: while interacting,
        // one finger moved past touch slop gives true, and one still finger before the long-press
        // timeout gives false.
        return (interacting && (touchHelper.inLongPress || !touchHelper.inTapRegion)) || (chargeMultiFinger && touchHelper.multiFinger)
    }

    override fun dispatchDraw(canvas: Canvas) {
        val drawingView = backgroundGroup
        if (clipToBackground && drawingView != null) {
            canvas.save()
            // Clips to the background view's bounds grown by one pixel on each side and kept
            // inside this layout. A view spanning 0 to width clips to exactly 0 and width.
            canvas.clipRect(
                max(0, drawingView.left - 1),
                max(0, drawingView.top - 1),
                min(width, drawingView.right + 1),
                min(height, drawingView.bottom + 1)
            )
            super.dispatchDraw(canvas)
            canvas.restore()
        } else {
            super.dispatchDraw(canvas)
        }
    }

    /** The last event given to [dispatchTouchEvent], before the layout's matrix is applied. */
    var currentMotionEvent: MotionEvent? = null

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        currentMotionEvent = event
        // A touch outside the content goes to the outside handler first, which may consume it.
        if (!getContentVisibleFrame().contains(event.x, event.y) && outsideTouchHandle?.invoke(event) == true) return true
        // Track long-press and multi-finger state before the normal dispatch.
        val tracker = touchHelper
        val actionMasked = event.actionMasked
        // 6 is ACTION_POINTER_UP. The lifting pointer's index is skipped in the sums, so it is
        // left out of the focus point.
        val pointerUp = if ((actionMasked and 255) == 6) 1 else 0
        val skipIndex = if (pointerUp != 0) event.actionIndex else -1
        val pointerCount = event.pointerCount
        var sumX = 0f
        var sumY = 0f
        for (index in 0 until pointerCount) {
            if (skipIndex != index) {
                sumX += event.getX(index)
                sumY += event.getY(index)
            }
        }
        // Averages the pointers that remain. ACTION_POINTER_UP only arrives with two or more
        // pointers, so count is at least 1. Example: pointers at (100,200) and (300,400), with
        // index 1 lifting, give focus (100,200).
        val count = (if (pointerUp != 0) pointerCount - 1 else pointerCount).toFloat()
        val focusX = sumX / count
        val focusY = sumY / count
        val handler = tracker.handler
        when (actionMasked) {
            // ACTION_DOWN resets every tracker flag and keeps a copy of the down event, recycling
            // the previous copy. It then schedules message 1 for the down time plus the long-press
            // timeout.
            0 -> {
                tracker.downFocusX = focusX
                tracker.downFocusY = focusY
                tracker.multiFinger = false
                tracker.inLongPress = false
                tracker.inTapRegion = true
                val downEvent = tracker.currentDownEvent
                if (downEvent != null) {
                    downEvent.recycle()
                }
                tracker.currentDownEvent = MotionEvent.obtain(event)
                val downTime = event.downTime
                handler.removeMessages(1)
                handler.sendMessageAtTime(handler.obtainMessage(1), downTime + ViewConfiguration.getLongPressTimeout().toLong())
            }
            // ACTION_UP clears the long-press and multi-finger flags and cancels the pending
            // message 1.
            1 -> {
                if (tracker.inLongPress) {
                    tracker.inLongPress = false
                }
                tracker.multiFinger = false
                handler.removeMessages(1)
            }
            // ACTION_MOVE changes nothing once inLongPress is set.
            2 ->
                if (!tracker.inLongPress) {
                    val pressTimeout = handler.hasMessages(1)
                    if (tracker.inTapRegion) {
                        val dx = (focusX - tracker.downFocusX).toInt()
                        val dy = (focusY - tracker.downFocusY).toInt()
                        // Compares squared distances, so no square root is needed. A move of dx 3
                        // and dy 4 gives 25; it leaves the tap region and cancels message 1 only
                        // if touchSlopSquare is below 25.
                        if (dy * dy + dx * dx > tracker.touchSlopSquare) {
                            tracker.inTapRegion = false
                            handler.removeMessages(1)
                        }
                    }
                    // On API 29 and later, if a move is classified as a deep press while message 1
                    // is still pending, message 1 is posted again for the same deadline.
                    if (Build.VERSION.SDK_INT >= 29 && Api29Impl.getClassification(event) == 2 && pressTimeout) {
                        val downTime2 = event.downTime
                        handler.removeMessages(1)
                        handler.sendMessageAtTime(handler.obtainMessage(1), downTime2 + ViewConfiguration.getLongPressTimeout())
                    }
                }
            // ACTION_CANCEL cancels message 1 and clears all three flags.
            3 -> {
                handler.removeMessages(1)
                tracker.multiFinger = false
                tracker.inTapRegion = false
                tracker.inLongPress = false
            }
            // ACTION_POINTER_DOWN marks a multi-finger touch, moves the reference focus to the new
            // average and rules out both a tap and a long press.
            5 -> {
                tracker.downFocusX = focusX
                tracker.downFocusY = focusY
                tracker.multiFinger = true
                handler.removeMessages(1)
                tracker.inTapRegion = false
                tracker.inLongPress = false
            }
            6 -> {
                // pointerCount still includes the lifting pointer. With 3 fingers and one lifting,
                // the touch stays multi-finger; with 2 fingers and one lifting, it does not.
                tracker.multiFinger = event.pointerCount > 2
            }
        }
        if (shouldDisallowIntercept()) {
            // Passes false while intercepting must stay allowed for this layout (as
            // requestDisallowInterceptTouchEvent below does for child requests), then asks the
            // parents not to intercept.
            super.requestDisallowInterceptTouchEvent(false)
            // parent is null while the layout is detached, and then only the local call is made.
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return super.dispatchTouchEvent(event)
    }

    override fun drawChild(canvas: Canvas, view: View, drawingTime: Long): Boolean {
        if (view == backgroundGroup) {
            canvas.save()
            // Concatenates the inverse of the gesture state's matrix. If the canvas already
            // carries that transform, the background is drawn in the layout's own coordinates
            // while the other children follow the zoom.
            canvas.concat(Matrix().also { controller.state.get(it); it.invert(it) })
            val result = super.drawChild(canvas, view, drawingTime)
            canvas.restore()
            return result
        }
        return super.drawChild(canvas, view, drawingTime)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Intercepts whenever the base frame does or shouldDisallowIntercept holds. During a long
        // press, a drag past the slop or a charged multi-finger touch, the children stop receiving
        // the events.
        val result = super.onInterceptTouchEvent(ev) || this.shouldDisallowIntercept()
        MotionEvent.actionToString(ev.action)
        return result
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val childCount = childCount
        val paddingStart = paddingStart
        val paddingTop = paddingTop
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            if (childAt.visibility != GONE) {
                // Only the background view follows its layout params' gravity and margins. Every
                // other visible child is placed at the top-left padding corner at its measured
                // size.
                if (childAt == backgroundGroup) {
                    val paddingLeft = paddingLeft
                    val parentRight = right - left - paddingRight
                    val parentTop = paddingTop
                    val parentBottom = bottom - top - paddingBottom
                    val drawingView = backgroundGroup
                    if (drawingView != null) {
                        val layoutParams = drawingView.layoutParams as FrameLayout.LayoutParams
                        val measuredWidth = drawingView.measuredWidth
                        val measuredHeight = drawingView.measuredHeight
                        val gravity = layoutParams.gravity
                        // -1 means no gravity was set; 8388659 is Gravity.TOP combined with START,
                        // the default FrameLayout also uses. 112 and 7 are the vertical and
                        // horizontal gravity masks.
                        val resolvedGravity = if (gravity == -1) 8388659 else gravity
                        val absoluteGravity = Gravity.getAbsoluteGravity(resolvedGravity, layoutDirection)
                        val verticalGravity = resolvedGravity and 112
                        val horizontalGravity = absoluteGravity and 7
                        val x = when (horizontalGravity) {
                            // 1 is CENTER_HORIZONTAL and 5 is RIGHT. Example: width 1000, no
                            // padding or margins, child 600 wide: centred x is (1000 - 0 - 600) /
                            // 2 = 200, and right-aligned x is 400.
                            1 -> (parentRight - paddingLeft - measuredWidth) / 2 + paddingLeft + layoutParams.leftMargin - layoutParams.rightMargin
                            5 -> parentRight - measuredWidth - layoutParams.rightMargin
                            else -> paddingLeft + layoutParams.leftMargin
                        }
                        val y = when (verticalGravity) {
                            // 80 is BOTTOM and 16 is CENTER_VERTICAL; any other vertical gravity
                            // puts the child at the top.
                            80 -> parentBottom - measuredHeight - layoutParams.bottomMargin
                            16 -> (parentBottom - parentTop - measuredHeight) / 2 + parentTop + layoutParams.topMargin - layoutParams.bottomMargin
                            else -> parentTop + layoutParams.topMargin
                        }
                        drawingView.layout(x, y, measuredWidth + x, measuredHeight + y)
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

    override fun requestDisallowInterceptTouchEvent(z: Boolean) {
        // While shouldDisallowIntercept holds, a child's request to block interception is turned
        // into false, so this layout keeps intercepting.
        if (shouldDisallowIntercept()) {
            super.requestDisallowInterceptTouchEvent(false)
        } else {
            super.requestDisallowInterceptTouchEvent(z)
        }
    }

    fun setContentViewEnable(z: Boolean) {
        contentImageView.isEnabled = z
    }

    fun setImage(bitmap: Bitmap) {
        contentImageView.setImage(bitmap)
    }

    fun getBitmapVisibleRectF(): RectF = contentImageView.bitmapVisibleFrame!!

    fun getContentVisibleFrame(): RectF {
        // With no child the result is an empty RectF, which contains no point, so
        // dispatchTouchEvent treats every touch as outside the content.
        val contentChild = (if (childCount > 0) getChildAt(0) else null) ?: return RectF()
        val rect = RectF(
            contentChild.left.toFloat(),
            contentChild.top.toFloat(),
            contentChild.right.toFloat(),
            contentChild.bottom.toFloat()
        )
        val matrix = Matrix()
        // Maps child 0's layout bounds through the gesture state's matrix, which gives where the
        // content appears after the current zoom and pan.
        controller.state.get(matrix)
        matrix.mapRect(rect)
        return rect
    }

    fun getCurrentMatrix(): Matrix {
        val subsamplingScaleImageView: SubsamplingScaleImageView = contentImageView
        // Rebuilds the display matrix before reading, so the returned matrix reflects the current state
        // rather than a stale one.
        subsamplingScaleImageView.buildMatrix(subsamplingScaleImageView.displayMatrix)
        return subsamplingScaleImageView.currentMatrix
    }

    fun getGroupMatrix(): Matrix {
        // A new Matrix is filled here, so callers may change it without touching the controller's
        // state.
        val matrix = Matrix()
        controller.state.get(matrix)
        return matrix
    }

    fun getGroupScaleFactor(): Float {
        return controller.state.zoom
    }

    /**
     * Lets the content be dragged past its bounds: an overscroll margin (GestureViews') that springs
     * back on release. GUESS: the fork's own "over move bounds" flag, mapped to the served overscroll.
     */
    var autoOverMovBounds: Boolean = false
        set(value) {
            field = value
            val distance = if (value) OVERSCROLL_DP else 0f
            // The same distance applies on both axes; 0 turns overscroll off.
            controller.settings.setOverscrollDistance(context, distance, distance)
        }

    /**
     * How the content settles after a gesture: 0 free (no bounds), 1 kept inside the viewport,
     * 2 the normal bounds, which bring a content smaller than the viewport back to the centre.
     * GUESS: the fork's centring modes, mapped to GestureViews' bounds types with centre gravity.
     */
    var autoToCenter: Int = 0
        set(value) {
            field = value
            val bounds = when (value) {
                1 -> Settings.Bounds.INSIDE
                2 -> Settings.Bounds.NORMAL
                else -> Settings.Bounds.NONE
            }
            controller.settings.setGravity(Gravity.CENTER).setBoundsType(bounds)
            // updateState applies the new bounds to the current state at once rather than waiting
            // for the next gesture.
            controller.updateState()
        }

    /** Offered the touches that land outside the content; true consumes the event. */
    private var outsideTouchHandle: ((MotionEvent) -> Boolean)? = null

    fun setAllowTouchOutsideHandle(action: (MotionEvent) -> Boolean) {
        outsideTouchHandle = action
    }

    val stickerGroup: StickerLayout get() {
        val existing = stickerGroupCache
        if (existing != null) return existing
        val context = getContext()
        val group = StickerLayout(context, 0)
        Paint()
        val mode = PorterDuff.Mode.CLEAR
        PorterDuffXfermode(mode)
        // The layer is created once, set to CLIP_LAYER and added to contentGroup after the image
        // view, so it draws above the image.
        group.setMode(IMGMode.CLIP_LAYER)
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        contentGroup.addView(group, params)
        stickerGroupCache = group
        return group
    }

    private companion object {
        /** How far, in dp, the content may be dragged past its bounds with [autoOverMovBounds]. */
        const val OVERSCROLL_DP = 32f
    }
}
