/*
 * Hosts editor stickers as child views over an image area and keeps the focused sticker and the
 * other stickers in a StickerManager; after the children it draws the focused sticker's frame and
 * composition guides. A touch passes through dispatchTouchEvent, which records the down point and
 * stops ancestors from intercepting when the down lands on a sticker. It then reaches
 * onInterceptTouchEvent, which takes over drags longer than 8 px, and finally onTouchEvent, which
 * sends outside touches to the focused sticker and everything else to a StickerGestureHandler. The
 * bitmap rect set in onLayout and setImageBitmap bounds both the gesture handler and the guide
 * frame. Restoring saved state rebuilds children from ContourStrokeViewState entries in zIndex
 * order, and copySticker clones a sticker and shows the clone from a posted Runnable.
 */
package app.imageeditor.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.os.Parcelable
import android.text.TextUtils
import android.util.SparseArray
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.callback.CopyCallback
import app.callback.PendingTask
import app.callback.RemoveCallback
import app.handler.AppConfig
import app.imageeditor.image.ImageStickerView
import app.manager.StickerManager
import app.sticker.OnZoomListener
import app.sticker.RotationDetector
import app.sticker.Sticker
import app.sticker.StickerBase
import app.sticker.StickerGestureHandler
import app.sticker.StickerMoveCallback
import app.sticker.TouchableSticker
import utils.DensityUtils
import com.ga.editor.basecommon.AppType
import eraser.EraserStickerView
import kotlin.math.abs
import kotlin.math.min
import me.selnotec.imaging.core.IMGMode
import me.selnotec.imaging.core.IMGText
import me.selnotec.imaging.view.IMGStickerView
import me.selnotec.imaging.view.StickerParcelData

/**
 * Implements StickerEventListener so that addSticker can register this layout as the listener of
 * each sticker it adds.
 */
class StickerLayout(
    context: Context,
    type: Int) : FrameLayout(context, null, 0), StickerBase.StickerEventListener {
    /**
     * Fixed switch: when true, dispatchDraw draws the thirds grid and centre guides while a
     * BaseStickerView in drawType 0 is being edited.
     */
    private val showGuideLines = true
    /**
     * When false, a rejected touch-up in onTouchEvent only clears the sticker's lock and returns.
     * Being true, the code goes on to the deleteOnMiss check.
     */
    private val keepFocusOnUp = true
    /**
     * When true, a touch-up that the gesture handler did not consume unfocuses the focused sticker
     * and reports onDismiss.
     */
    private val deleteOnMiss = true
    private val autoSelect = true
    /**
     * Lets onInterceptTouchEvent take MOVE events away from children once they pass the 8 px
     * threshold.
     */
    private val interceptMove = true
    /**
     * Owns the sticker state: focusSticker is held apart from the stickers list, and the same
     * object also carries bitmapRect, viewRect and the matrix that dispatchDraw reuses.
     */
    val stickerManager = StickerManager()

    /**
     * Scratch rect returned by scaleFrame, so each call overwrites the previous result. Copy it if
     * you need to keep it.
     */
    private val tempFrame = RectF()
    /**
     * When true, dispatchDraw draws only the children, without the focus frame or the guides.
     */
    private var skipOverlay = false
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dashPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Each of these flags adds a highlightPaint line over the guides, either through the frame
     * centre or along one frame edge.
     */
    private var showHCenterLine = false
    private var showVCenterLine = false
    private var showLeftEdge = false
    private var showTopEdge = false
    private var showRightEdge = false
    private var showBottomEdge = false
    /**
     * Set on an ACTION_DOWN that falls outside the focused touchable sticker, so the rest of that
     * gesture is also passed to dispatchOutsideTouch. It is cleared on UP or CANCEL.
     */
    private var pendingChild: View? = null
    /**
     * Pushes the new type to text, image-layer and eraser children. In the GALLERY1 app type,
     * eraser children are given 0 whatever type is set.
     */
    var drawType = 1
        set(type) {
            field = type
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child is TextStickerView) {
                    child.setDrawType(type)
                } else if (child is ImageLayerView) {
                    child.setDrawType(type)
                } else if (child is EraserStickerView) {
                    if (AppConfig.appType == AppType.GALLERY1) {
                        child.setDrawType(0)
                    } else {
                        child.setDrawType(type)
                    }
                }
            }
            invalidate()
        }
    /**
     * Declared as a val without a value, so it must be assigned in init. That happens after the
     * paints are configured.
     */
    private val gestureHandler: StickerGestureHandler
    /**
     * Stamped as the tag of each sticker added through addSticker. CopyStickerRunnable resets it
     * to 0 after a text copy and to the current time after an image copy, so stickers added later
     * carry that stamp.
     */
    var editTag: Long = 0
        private set
    /**
     * Rounded by adding 0.5 and truncating, so 12.6 becomes 13. isTouchOnSticker and the 8 px drag
     * test both read these values.
     */
    var downX = 0 // 按下时的X
    var downY = 0
    /**
     * Y of the last ACTION_DOWN that reached onTouchEvent, reset to 0 on UP or CANCEL. It is used
     * together with limitTouchY.
     */
    private var downLimitY: Int = 0// 按下时的位置限制
    /**
     * Passed to drawFrame for the focused sticker. It stays at 1 here.
     */
    private var drawScale = 1f
    private val shadowRadius = 1
    /**
     * copySticker refuses an image copy once the number of ImageStickerView children reaches this
     * value.
     */
    var stickerLimitCount = 20
    /**
     * The value -1 turns the limit off. A positive value makes onTouchEvent ignore events below
     * that y while the gesture began below it.
     */
    private var limitTouchY = -1

    /**
     * When true and a sticker has focus, isTouchOnSticker reports a hit without any hit-testing.
     */
    private var touchLocked = false

    private val handleSize = 10f
    private val defaultStrokeWidth = 2f

    /**
     * Collects imgData from each ImageStickerView child, in child order.
     */
    val imData: ArrayList<*>
        get() {
            val data = ArrayList<Any?>()
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child is ImageStickerView) {
                    data.add(child.imgData)
                }
            }
            return data
        }

    /**
     * Gathers the imgText of each BaseStickerView child in child order, which is the drawing
     * order.
     */
    val imgTexts: List<IMGText>
        get() {
            val list = ArrayList<IMGText>()
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child is BaseStickerView) {
                    list.add(child.imgText)
                }
            }
            return list
        }
    /**
     * Lazily created two-float buffer. It is shared, so each isPointInView call overwrites the
     * point left by the previous one.
     */
    private var tempLocation: FloatArray? = null

    private var callback: PendingTask<Sticker>? = null
    private var copyCallback: CopyCallback? = null
    private var galleryPosition = 0
    private var canOnlyOperateImage = false

    companion object {
        /**
         * True only when value lies in [min, max]. For min 0 and max 10 with value 5, both sides
         * give 5. With value 12 they give 12 and 10, which differ.
         */
        @JvmStatic
        fun isBetween(value: Float, min: Float, max: Float): Boolean =
            Math.max(min, value) == Math.min(value, max)
    }

    private val tempLocationF: FloatArray
        get() {
            var tempLocation1 = tempLocation
            if (tempLocation1 == null) {
                tempLocation1 = FloatArray(2)
                tempLocation = tempLocation1
            }
            return tempLocation1
        }

    /**
     * Counts all children, including any that are not Sticker views.
     */
    val stickerCount: Int
        get() = childCount

    /**
     * Returns the focused sticker only when it is an ImageLayerView, otherwise null.
     */
    val imageView: ImageLayerView?
        get() {
            val focusSticker = stickerManager.focusSticker
            return if (focusSticker != null && focusSticker is ImageLayerView) focusSticker else null
        }

    val textView: BaseStickerView?
        get() {
            val focusSticker = stickerManager.focusSticker
            return if (focusSticker != null && focusSticker is BaseStickerView) {
                focusSticker
            } else null
        }

    /**
     * Number of ImageStickerView children. copySticker compares it with stickerLimitCount.
     */
    private val iMGCount: Int
        get() {
            var count = 0
            for (i in 0 until childCount) {
                if (getChildAt(i) is ImageStickerView) {
                    count++
                }
            }
            return count
        }

    /**
     * Builds a new list on each read, with the focused sticker first and then the others. The
     * focused sticker is not in stickerManager.stickers, so it is added separately.
     */
    val allStickers: List<Sticker>
        get() {
            val list = ArrayList<Sticker>()
            val focusSticker = stickerManager.focusSticker
            if (focusSticker != null) {
                list.add(focusSticker)
            }
            list.addAll(stickerManager.stickers)
            return list
        }

    /**
     * Uses position and size only, ignoring scale and rotation. A sticker at x 10, y 20 that is
     * 100 by 50 gives the rect (10, 20, 110, 70).
     */
    val allStickerPosition: List<RectF>
        get() {
            val stickers: List<Sticker> = allStickers
            val list = ArrayList<RectF>()
            for (sticker in stickers) {
                list.add(RectF(sticker.x, sticker.y, sticker.x + sticker.width,
                    sticker.y + sticker.height))
            }
            return list
        }

    /**
     * Offsets each content view by its sticker's position. Stickers without a contentView are
     * skipped, so this list can be shorter than allStickers.
     */
    val allContentPosition: List<RectF>
        get() {
            val stickers: List<Sticker> = allStickers
            val list = ArrayList<RectF>()
            for (sticker in stickers) {
                val contentView = sticker.contentView
                if (contentView != null) {
                    val offsetX: Float = sticker.x + contentView.left
                    val offsetY: Float = sticker.y + contentView.top
                    list.add(RectF(offsetX, offsetY, offsetX + contentView.width,
                        offsetY + contentView.height))
                }

            }
            return list
        }

    /**
     * Each read builds a new, unattached EraserStickerView. The caller has to add it.
     */
    private val stickerImageView: EraserStickerView
        get() {
            val eraserStickerView = EraserStickerView(context)
            return eraserStickerView
        }

    /**
     * Each read builds a new TextStickerView. Reading it twice gives two different views.
     */
    private val stickerTextView: BaseStickerView
        get() {
            val textStickerView = TextStickerView(context)
            return textStickerView
        }

    private var drawMode: IMGMode = IMGMode.NONE

    /**
     * CLIP clips the children to scaleFrame. CLIP_LAYER draws them into an offscreen layer bounded
     * by scaleFrame. Setting a mode redraws the layout.
     */
    var mode: IMGMode
        get() = drawMode
        set(mode) {
            drawMode = mode
            invalidate()
        }

    /**
     * NaN or infinite values are dropped before they reach the view, so children are never given a
     * scale of 1 divided by an invalid number.
     */
    override fun setScaleX(scaleX: Float) {
        if (scaleX.isInfinite() || scaleX.isNaN()) {
            return
        }
        super.setScaleX(scaleX)
        scaleChildren(scaleX, getScaleY())
    }

    override fun setScaleY(scaleY: Float) {
        if (scaleY.isInfinite() || scaleY.isNaN()) {
            return
        }
        super.setScaleY(scaleY)
        scaleChildren(getScaleX(), scaleY)
    }

    /**
     * Gives every sticker the inverse of the smaller layout scale.
     */
    fun scaleChildren(fromX: Float, fromY: Float) {
        // With a layout scale of 2 by 4 the minimum is 2, so each Sticker child gets 0.5 and its
        // combined scale along the smaller axis returns to 1. A value of zero or less is skipped
        // to avoid dividing by zero.
        val value = min(fromX, fromY)
        if (value <= 0) {
            return
        }
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is Sticker) {
                child.setScale(1f / value)
            }
        }
    }

    /**
     * Places the view at a corner of the image, moving on to the next position on each call.
     */
    private fun setViewPositionGallery1(view: BaseStickerView) {
        // Successive calls cycle galleryPosition through top-left, top-right, bottom-left and
        // bottom-right. If the view is at least as wide or tall as the rect, that axis takes the
        // opposite side: a 1200 px wide view in a 1000 px wide rect at position 0 gets x = right -
        // 1200, which is -200.
        val rect = bitmapRect
        val coversHeight = rect.height() <= view.height
        val coversWidth = rect.width() <= view.width
        when (galleryPosition) {
            0 -> {
                view.x = if (coversWidth) rect.right - view.width else rect.left
                view.y = if (coversHeight) rect.bottom - view.height else rect.top
            }
            1 -> {
                view.x = if (coversWidth) rect.left else rect.right - view.width
                view.y = if (coversHeight) rect.bottom - view.height else rect.top
            }
            2 -> {
                view.x = if (coversWidth) rect.right - view.width else rect.left
                view.y = if (coversHeight) rect.top else rect.bottom - view.height
            }
            3 -> {
                view.x = if (coversWidth) rect.left else rect.right - view.width
                view.y = if (coversHeight) rect.top else rect.bottom - view.height
            }
        }
        view.visibility = View.VISIBLE
        view.invalidate()
        galleryPosition = (galleryPosition + 1) % 4
    }

    /**
     * count stays 0 outside the two clip modes, so the restore is skipped. save and saveLayer
     * return at least 1, which is why the count > 0 test identifies the saved case.
     */
    override fun dispatchDraw(canvas: Canvas) {
        var count = 0
        if (drawMode === IMGMode.CLIP) {
            count = canvas.save()
            canvas.clipRect(scaleFrame)
        } else if (drawMode === IMGMode.CLIP_LAYER) {
            count = canvas.saveLayer(scaleFrame, null, Canvas.ALL_SAVE_FLAG)
        }
        super.dispatchDraw(canvas)

        if (count > 0) {
            canvas.restoreToCount(count)
        }
        // The frame is drawn with the sticker's own translation, scale around its pivot and
        // rotation, so it lines up with the transformed sticker. The matrix is shared with
        // stickerManager and rebuilt on each draw.
        if (!skipOverlay) {
            val drawScale = drawScale
            canvas.save()
            val sticker = stickerManager.focusSticker
            if (sticker != null && sticker.isShowing()) {
                // The pivot is converted into layout coordinates by adding the sticker's position
                // to its local pivot.
                val itemPivotX = sticker.x + sticker.getPivotX()
                val itemPivotY = sticker.y + sticker.getPivotY()
                canvas.save()
                val matrix = stickerManager.matrix
                matrix.setTranslate(sticker.x, sticker.y)
                matrix.postScale(sticker.getScale(), sticker.getScale(),
                    itemPivotX, itemPivotY)
                matrix.postRotate(sticker.getRotation(), itemPivotX, itemPivotY)
                canvas.concat(matrix)
                sticker.drawFrame(canvas, drawScale)
                canvas.restore()
            }
            canvas.restore()
            // The thirds grid uses framePaint and the centre cross is dashed. For a frame with top
            // 0 and height 900, the horizontal thirds fall at y 300 and 600.
            if (showGuideLines) {
                val sticker = stickerManager.focusSticker
                if (sticker is BaseStickerView && sticker.drawType == 0 && sticker.isEditing) {
                    val frame = scaleFrame

                    val lines = floatArrayOf(frame.left, frame.top + frame.height() / 3,
                        frame.right, frame.top + frame.height() / 3)
                    val lines2 = floatArrayOf(frame.left, frame.top + frame.height() * 2 / 3,
                        frame.right, frame.top + frame.height() * 2 / 3)
                    val lines3 = floatArrayOf(frame.left + frame.width() / 3, frame.top,
                        frame.left + frame.width() / 3, frame.bottom)
                    val lines4 = floatArrayOf(frame.left + frame.width() * 2 / 3, frame.top,
                        frame.left + frame.width() * 2 / 3, frame.bottom)

                    // The shadow is set on each draw, using the colour resource read at that
                    // moment.
                    framePaint.setShadowLayer(shadowRadius.toFloat(), 0f, 0f,
                        context.resources.getColor(R.color.image_line_shadow))
                    highlightPaint.setShadowLayer(shadowRadius.toFloat(), 0f, 0f,
                        context.resources.getColor(R.color.image_line_shadow))
                    canvas.drawLines(lines, framePaint)
                    canvas.drawLines(lines2, framePaint)
                    canvas.drawLines(lines3, framePaint)
                    canvas.drawLines(lines4, framePaint)
                    canvas.drawLine(frame.left, frame.centerY(), frame.right,
                        frame.centerY(), dashPaint)
                    canvas.drawLine(frame.centerX(), frame.top, frame.centerX(),
                        frame.bottom, dashPaint)
                    if (showHCenterLine) {
                        canvas.drawLine(frame.left, frame.centerY(), frame.right,
                            frame.centerY(), highlightPaint)
                    }
                    if (showVCenterLine) {
                        canvas.drawLine(frame.centerX(), frame.top, frame.centerX(),
                            frame.bottom, highlightPaint)
                    }
                    // Edge lines are moved inward by half the stroke width so the whole stroke
                    // stays inside the frame. A 6 px stroke is drawn 3 px inside the edge.
                    val offset = highlightPaint.strokeWidth / 2
                    if (showLeftEdge) {
                        canvas.drawLine(frame.left + offset, frame.top, frame.left + offset,
                            frame.bottom, highlightPaint)
                    }
                    if (showTopEdge) {
                        canvas.drawLine(frame.left, frame.top + offset, frame.right,
                            frame.top + offset, highlightPaint)
                    }
                    if (showRightEdge) {
                        canvas.drawLine(frame.right - offset, frame.top, frame.right - offset,
                            frame.bottom, highlightPaint)
                    }
                    if (showBottomEdge) {
                        canvas.drawLine(frame.left, frame.bottom - offset, frame.right,
                            frame.bottom - offset, highlightPaint)
                    }
                }
            }
        }
    }

    /**
     * The down point is stored before super runs, so onInterceptTouchEvent and isTouchOnSticker
     * see this gesture's coordinates. Ancestors are asked not to intercept when the down lands on
     * a sticker, and that is released on UP or CANCEL. If no child consumed the event, the result
     * falls back to whether the down point hit a sticker.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.actionMasked
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            downX = (ev.x + 0.5f).toInt()
            downY = (ev.y + 0.5f).toInt()
            if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
                val isTouchedSticker = isTouchOnSticker
                if (isTouchedSticker) {
                    requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        var handled = super.dispatchTouchEvent(ev)
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            requestDisallowInterceptTouchEvent(false)
        }
        if (!handled) {
            handled = isTouchOnSticker
        }
        return handled
    }

    /**
     * Tests the stored down point, not the current event. Only Sticker children are tested, and
     * the first hit ends the loop.
     */
    val isTouchOnSticker: Boolean
        get() {
            if (touchLocked) {
                if (stickerManager.focusSticker != null) {
                    return true
                }
            }
            return if (stickerCount > 0) {
                var isTouchedOnSticker = false
                for (i in 0 until childCount) {
                    val view = getChildAt(i)
                    if (view is Sticker) {
                        if (isPointInView(view, downX.toFloat(),
                                downY.toFloat())) {
                            isTouchedOnSticker = true
                            break
                        }
                    }
                }
                isTouchedOnSticker
            } else {
                false
            }
        }

    /**
     * Checks whether a point of this layout lies inside the view, taking the view's transform into account.
     */
    fun isPointInView(view: View, x: Float, y: Float): Boolean {
        val point = tempLocationF
        point[0] = x
        point[1] = y
        point[0] = x + (scrollX - view.left)
        point[1] += (scrollY - view.top).toFloat()
        if (!view.matrix.isIdentity) {
            val matrix = Matrix()
            view.matrix.invert(matrix)
            matrix.mapPoints(point)
        }
        val localX = point[0]
        val localY = point[1]
        return localX >= -0f && localY >= -0f && localX < view.right - view.left + 0f
                && localY < view.bottom - view.top + 0f
    }

    /**
     * Overlays are drawn in this layout's dispatchDraw, so the layout redraws whenever a
     * descendant invalidates, keeping the frame and guides in step.
     */
    override fun
        onDescendantInvalidated(child: View, target: View) {
        super.onDescendantInvalidated(child, target)
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Down events go to the gesture handler here, but false is returned so children still receive
     * the down. A move of more than 8 px on either axis is taken over when drawType is 0 or a text
     * sticker has focus. From a down at (100, 100), a move to (105, 109) has dy 9 and is
     * intercepted.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val action: String = MotionEvent.actionToString(event.actionMasked)
        val action1 = event.actionMasked
        if (action1 == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            gestureHandler.handleTouch(event)
            return false

        } else if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            if (!interceptMove) return false

            val currentX = (event.x + 0.5f).toInt()
            val currentY = (event.y + 0.5f).toInt()
            val dx = currentX - downX
            val dy = currentY - downY
            if (abs(dx) > 8 || abs(dy) > 8) {
                return drawType == 0 || textView != null
            }
            return false
        }
        return super.onInterceptTouchEvent(event)
    }

    /**
     * Centres a parent-sized rect inside this view. If this view is 1200 by 1000 and the parent is
     * 1080 by 900, then ox is 60, oy is 50 and the rect is (60, 50, 1140, 950). The parent must be
     * a ViewGroup, and nothing changes unless the bounds changed.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            val pw: Int = (getParent() as ViewGroup).getMeasuredWidth()
            val ph: Int = (getParent() as ViewGroup).getMeasuredHeight()
            // 将父视图大小的区域居中放在本视图内
            val ox = (getWidth() - pw) / 2.toFloat()
            val oy = (getHeight() - ph) / 2.toFloat()
            stickerManager.updateBitmapRect(ox, oy, ox + pw, oy + ph)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // This check runs before downLimitY is updated. A down below the limit gets through
        // because downLimitY still holds 0 or an older value, and later events below the limit are
        // then rejected.
        if (limitTouchY > 0 && event.y > limitTouchY && downLimitY > limitTouchY) {
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downLimitY = event.y.toInt()
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                downLimitY = 0
            }
        }
        // A disabled layout consumes the touch without acting on it.
        if (!isEnabled) {
            return true
        }
        val sticker = stickerManager.focusSticker
        // Only a focused BaseStickerView gets gesture handling. The handler's bounds are copied
        // from bitmapRect on each event.
        if (sticker is BaseStickerView) {
            gestureHandler.targetSticker = sticker
            gestureHandler.frameRect.set(stickerManager.bitmapRect)
            if (sticker is TouchableSticker) {
                // The decision is made on the down by hit-testing the sticker. Later events follow
                // pendingChild, so a gesture that began outside keeps going to the sticker as an
                // outside touch.
                val dispatchToChild: Boolean = if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    !isPointInView(sticker, event.x, event.y)
                } else {
                    pendingChild != null
                }
                if (dispatchToChild) {
                    // 重置 MotionEvent 位置
                    val childEvent: MotionEvent = MotionEvent.obtain(event)
                    childEvent.offsetLocation((scrollX - sticker
                        .getLeft()).toFloat(), (scrollY - sticker.getTop()).toFloat())
                    val matrix: Matrix = Matrix()
                    sticker.getMatrix().invert(matrix)
                    childEvent.transform(matrix)
                    sticker.dispatchOutsideTouch(childEvent)
                    childEvent.recycle()
                    if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                        pendingChild = sticker
                    }
                }
            }
            // A locked sticker counts as handled even when the gesture handler did not consume the
            // event.
            val handled: Boolean = gestureHandler.handleTouch(event) || sticker.isLocked
            // With keepFocusOnUp and deleteOnMiss both true, an unhandled UP or CANCEL unfocuses
            // the focused sticker and calls onDismiss whatever onStickerTouchUp returns. When a
            // callback is set, it is still asked first.
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                pendingChild = null
                if (callback != null && !handled && !callback!!.onStickerTouchUp(stickerManager.focusSticker)) {
                    if (!keepFocusOnUp) {
                        sticker.isLocked = false
                        return true
                    }
                    if (deleteOnMiss) {
                        stickerManager.unfocus(stickerManager.focusSticker)
                        callback!!.onDismiss()
                    }
                } else if (!handled && deleteOnMiss) {
                    stickerManager.unfocus(stickerManager.focusSticker)
                    callback?.onDismiss()
                }
                invalidate()
                sticker.isLocked = false
            }
            if (handled) {
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * The first BaseStickerView child with isLocked set receives the click and has the flag
     * cleared. If none is locked, the layout handles the click itself.
     */
    override fun performClick(): Boolean {
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            if (view is BaseStickerView) {
                if (view.isLocked) {
                    val clicked = view.performClick()
                    view.isLocked = false
                    return clicked
                }
            }
        }
        return super.performClick()
    }

    /**
     * Also clears the focused sticker and the stickers list, so the manager keeps no references to
     * the removed views.
     */
    override fun removeAllViews() {
        super.removeAllViews()
        if (stickerManager != null) {
            if (stickerManager.focusSticker != null) {
                stickerManager.focusSticker = null
            }
            val stickers: MutableList<Sticker> = stickerManager.stickers
            if (stickers.isNotEmpty()) {
                stickers.clear()
            }
        }
    }

    /**
     * The view is removed first and then dropped from the manager's bookkeeping.
     */
    override fun removeView(view: View) {
        super.removeView(view)
        if (stickerManager != null) {
            if (view is Sticker) {
                stickerManager.remove(view as Sticker?)
            }
        }
    }

    /**
     * The child is read before removal, because the index no longer points to it afterwards.
     */
    override fun removeViewAt(index: Int) {
        val v = getChildAt(index)
        if (stickerManager != null) {
            if (v is Sticker) {
                stickerManager.remove(v as Sticker?)
            }
        }
        super.removeViewAt(index)
    }

    /**
     * Rebuilds the children from saved state. It resets the manager, indexes the current sticker
     * children by id, and keeps saved ContourStrokeViewState entries that have real ids, sorted by
     * ascending zIndex. Each entry reuses the matching child or creates a hidden new one, and
     * children without an entry are removed. super runs last, so saved view state is matched
     * against the ids assigned here.
     */
    override fun restoreHierarchyState(container: SparseArray<Parcelable>) {
        val localData = HashMap<Int, BaseStickerView>()
        if (stickerManager.focusSticker != null) {
            stickerManager.focusSticker = null
        }
        val stickers: MutableList<Sticker> = stickerManager.stickers
        if (!stickers.isEmpty()) {
            stickers.clear()
        }
        for (i in 0 until childCount) {
            val v = getChildAt(i)
            if (v is BaseStickerView) {
                // In image-only mode only ImageStickerView children can be reused. Other sticker
                // children then stay out of localData and are kept.
                if (canOnlyOperateImage) {
                    if (v is ImageStickerView) {
                        localData[(v as View).id] = v
                    }
                } else {
                    localData[(v as View).id] = v
                }
            }
        }
        val onlyImage = canOnlyOperateImage
        val textData = ArrayList<StickerParcelData>()
        for (i in 0 until container.size()) {
            val id = container.keyAt(i)
            val state = container.valueAt(i)
            if (state is ContourStrokeViewState) {
                if (id != View.NO_ID) {
                    // In image-only mode, entries with a null description are left out.
                    if (onlyImage) {
                        if (state.description != null) {
                            textData.add(StickerParcelData(state, id, state.strokeColor))
                        }
                    } else {
                        textData.add(StickerParcelData(state, id, state.strokeColor))
                    }
                }
            }
        }
        val countRaw: List<StickerParcelData> = textData.sortedWith(SortComparator(0))
        for (i in countRaw.indices) {
            val item = countRaw[i]
            val itemId: Int = item.b
            // Removing the child from localData matches it at most once. Whatever remains in the
            // map afterwards is treated as having no saved entry.
            var stickerChild = localData.remove(itemId)
            if (stickerChild == null) {
                // 必须清除之前选中的
                stickerManager.unfocus(stickerManager.focusSticker)

                val title = item.a.title
                // The title is parsed as IMGText. If it is empty or the parse gives null, the
                // sticker falls back to empty white text, which produces an eraser sticker instead
                // of a text sticker.
                var text = if (TextUtils.isEmpty(title)) null else IMGText
                    .fromJsonString(title.toString())
                if (text == null) {
                    text = IMGText("", Color.WHITE)
                }
                if (!TextUtils.isEmpty(text.text)) {
                    stickerChild = stickerTextView
                    stickerChild.onTouchReset()
                } else {
                    stickerChild = stickerImageView
                    stickerChild.setupSticker()
                }
                val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT)
                layoutParams.gravity = Gravity.CENTER
                stickerChild.visibility = View.INVISIBLE
                // New children start invisible and unfocused. With asFocus false, addSticker
                // already puts them in stickers, so the contains check below prevents a duplicate
                // entry.
                addSticker(stickerChild, layoutParams, false)
            } else {
                stickerChild.setActive(false)
            }
            // 必须清除之前选中的
            stickerManager.unfocus(stickerManager.focusSticker)
            // The restored id replaces the one generated by addSticker, so super can deliver this
            // view's saved state.
            stickerChild.id = itemId
            if (!stickers.contains(stickerChild)) {
                stickers.add(stickerChild)
            }
        }

        // Remove views that have no entries.
        for (v in localData.values) {
            removeView(v)
        }
        super.restoreHierarchyState(container)
    }

    /**
     * Sets isLocked on each BaseStickerView child, which makes onTouchEvent treat its events as
     * handled and lets performClick route the click to it.
     */
    fun setAllStickViewClick(b: Boolean) {
        for (i in 0..<childCount) {
            val v = getChildAt(i)
            if (v is BaseStickerView) {
                v.isLocked = b
            }
        }
    }

    fun setCallBack(callback: PendingTask<Sticker>?) {
        this.callback = callback
    }

    fun setCopyCallback(copyCallback: CopyCallback?) {
        this.copyCallback = copyCallback
    }

    fun setCanOnlyOperateImage(canOnlyOperateImage: Boolean) {
        this.canOnlyOperateImage = canOnlyOperateImage
    }

    fun setLimitTouchY(limitTouchY: Int) {
        this.limitTouchY = limitTouchY
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
    }

    val focusSticker: Sticker?
        get() = stickerManager.focusSticker

    /**
     * Scales bitmapRect about its centre by the inverse of the layout's scale, so the frame still
     * matches the bitmap rect once this view is scaled. For a rect 0 to 1000 wide at scaleX 2, the
     * half-width becomes 250 and the frame runs from 250 to 750.
     */
    val scaleFrame: RectF
        get() {
            val src: RectF = stickerManager.bitmapRect

            val dst = tempFrame
            dst.set(src)
            val cx = src.centerX()
            val cy = src.centerY()

            dst.left = cx - src.width() / 2 * (1 / this.scaleX)
            dst.right = cx + src.width() / 2 * (1 / this.scaleX)
            dst.top = cy - src.height() / 2 * (1 / this.scaleY)
            dst.bottom = cy + src.height() / 2 * (1 / this.scaleY)

            return dst
        }

    val bitmapRect: RectF
        get() {
            return stickerManager.bitmapRect
        }

    /**
     * A null or recycled bitmap leaves the manager unchanged, but layout and redraw are still
     * requested. Otherwise the bitmap rect is recomputed from the current viewRect.
     */
    fun setImageBitmap(bitmap: Bitmap?) { // 加载图片
        if (bitmap != null && !bitmap.isRecycled) {
            stickerManager.bitmap = bitmap
            val oldValues: RectF = stickerManager.viewRect
            stickerManager.updateBitmapRect(oldValues.left, oldValues.top, oldValues.right, oldValues.bottom)
        }
        requestLayout()
        invalidate()
    }

    /**
     * Unfocuses the previous sticker, then adds a fresh centred text sticker as the new focus and
     * returns it to the caller.
     */
    fun addTextSticker(): BaseStickerView {
        stickerManager.unfocus(stickerManager.focusSticker)
        val view = stickerTextView

        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        view.visibility = View.VISIBLE
        view.onTouchReset()
        addSticker(view, params, true)
        return view
    }

    /**
     * Each sticker gets a new id from generateViewId, which restoreHierarchyState uses to match
     * saved state. The view is attached before it is focused or listed, and focused stickers are
     * not added to the stickers list.
     */
    fun addSticker(
        sticker: BaseStickerView,
        params: FrameLayout.LayoutParams, asFocus: Boolean) {
        // 记录标签
        sticker.tag = editTag
        sticker.id = View.generateViewId()

        addView(sticker, params)
        sticker.setStickerListener(this)

        if (asFocus) {
            stickerManager.focus(sticker)
        } else {
            stickerManager.stickers.add(sticker)
        }
    }

    /**
     * Posted to the copied view so it runs after the copy has been laid out. It takes the last
     * child, which is the copy that addView just appended, shows and focuses it, and in GALLERY1
     * places it at the next corner using its measured size.
     */
    private class CopyStickerRunnable(
        private val layout: StickerLayout,
        private val isText: Boolean,
        private val textView: BaseStickerView,
        private val mImageView: IMGStickerView,
    ) : Runnable {
        override fun run() {
            val v: View? = layout.getChildAt(layout.childCount - 1)
            v!!.visibility = View.VISIBLE
            layout.stickerManager.focus(v as Sticker?)
            if (AppConfig.appType == AppType.GALLERY1) {
                layout.setViewPositionGallery1(textView)
            }
            // A text copy resets editTag to 0 and skips onCopied when its text is empty. An image
            // copy stamps editTag with the current time.
            if (isText) {
                layout.editTag = 0
                if (TextUtils.isEmpty(textView.imgText.text)) {
                    return
                }
            } else {
                layout.editTag = System.currentTimeMillis()
            }
            if (layout.copyCallback != null) {
                layout.copyCallback!!.onCopied()
            }
        }
    }

    /**
     * 复制文字或图片贴图
     *
     * @param view 被复制的贴图
     */
    fun copySticker(view: IMGStickerView) {
        // A text source becomes a new TextStickerView with cloned text and the source's view id.
        // An image source is duplicated through copy, takes beforeCopyViewId as its id and gets
        // the source's content width and height. The copy inherits scale, rotation, drag width and
        // content scale, is added as the focus, and stays hidden until CopyStickerRunnable runs.
        val isText = view is TextStickerView
        var textView: BaseStickerView? = null
        var id: Long = 0
        if (isText) {
            textView = stickerTextView
            val target = view.imgText
            id = (view as View).id.toLong()
            // An empty source text gives the copy a fresh empty white IMGText instead of a clone.
            if (TextUtils.isEmpty(target.text)) {
                // 内容为空时不要复制内容
                textView.setImgText(IMGText("", Color.WHITE))
            } else {
                textView.setImgText(target.clone())
            }
        }
        if (view is ImageStickerView) {
            // The limit is checked before any copy is made. With a limit of 20 and 20 image
            // stickers present, onLimitReached is called and nothing is added.
            if (iMGCount >= stickerLimitCount) {
                if (callback != null) {
                    callback!!.onLimitReached()
                }
                return
            }
        }

        try {
            if (view is ImageStickerView) {
                id = view.beforeCopyViewId.toLong()
                val copy = view.copy(context)
                copy.setupSticker()
                for (i in 0 until childCount) {
                    val c = getChildAt(i)
                    if (c is ImageLayerView) {
                        // Each ImageLayerView child is switched into copy mode before the copy is
                        // added.
                        c.setCopyMode(true)
                    }
                }
                val lp = view.getRealContentView().getLayoutParams()
                if (lp != null) {
                    val relativeLayoutParams = copy.getRealContentView()
                        .getLayoutParams()
                    if (relativeLayoutParams != null) {
                        relativeLayoutParams.width = lp.width
                        relativeLayoutParams.height = lp.height
                    }
                }
                textView = copy
            }
            if (textView != null) {
                val currentScaleX: Float = view.getRightBottomView().getScaleX()

                (textView as IMGStickerView).f(currentScaleX)

                textView.onMove(view.scaleX,
                    view.scaleY)
                textView.setRotation(view.rotation)
                val dragWidth: Int = view.getDragWidth()
                textView.onDragStart(dragWidth)

                textView.setContentChildScaleX(view.getContentChildScaleX())

                val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT)
                params.gravity = Gravity.CENTER

                addSticker(textView, params, true)
                // The copy is hidden straight after being added so it does not show at the centre
                // gravity position before the posted Runnable places and reveals it.
                textView.visibility = View.INVISIBLE
                textView.post(CopyStickerRunnable(this, isText, textView, view))
                if (callback != null) {
                    callback!!.onStickerCopied(id, textView)
                }
            }
        } catch (ex: OutOfMemoryError) {
            ex.printStackTrace()
            if (callback != null) {
                callback!!.onOutOfMemory()
            }
        }
    }

    fun notifyOperationEnd() {
        if (callback != null) {
            callback!!.onOperationEnd()
        }
    }

    /**
     * Has the same effect as a missed tap in onTouchEvent: the focus is cleared and the callback
     * receives onDismiss.
     */
    fun dismissFocusSticker() {
        stickerManager.unfocus(stickerManager.focusSticker)
        if (callback != null) {
            callback!!.onDismiss()
        }
    }

    /**
     * The last edited sticker, or null when it is not a BaseStickerView.
     */
    val lastEditedTextView: BaseStickerView?
        get() {
            val sticker = stickerManager.lastEdited
            return if (sticker != null && sticker is BaseStickerView) {
                sticker
            } else null
        }

    val lastEditedImageView: ImageStickerView?
        get() {
            val sticker = stickerManager.lastEdited
            return if (sticker != null && sticker is ImageStickerView) {
                sticker
            } else null
        }

    /**
     * pos 1 uses compareLocation and any other value uses compareOrder. restoreHierarchyState
     * passes 0, so entries are ordered by ascending zIndex: zIndex values 3 and 1 come out as 1
     * then 3, and the lower one is added first.
     */
    private class SortComparator(private val pos: Int) : Comparator<StickerParcelData> {

        override fun compare(o1: StickerParcelData,
                             o2: StickerParcelData): Int {
            val sticker1 = o1.a
            val sticker2 = o2.a
            return when (pos) {
                1 -> compareLocation.compare(sticker1, sticker2)
                else -> compareOrder.compare(sticker1, sticker2)
            }
        }

        private val compareOrder = Comparator<ContourStrokeViewState> { s1, s2 -> s1.zIndex - s2.zIndex }

        private val compareLocation = Comparator<ContourStrokeViewState> { _, _ -> 0 }
    }

    fun setStickMoveCallback(callback: StickerMoveCallback) {
        // 移动回调不会转交给手势处理器
    }

    fun setOnZoomViewCallBack(callBack: OnZoomListener?) {
        gestureHandler.zoomCallback = callBack
    }

    /**
     * The rotation detector is created once, on the first call, and reused after that.
     */
    fun setHandleRotateOnZoom(handleRotateOnZoom: Boolean) {
        gestureHandler.rotateOnZoom = handleRotateOnZoom
        if (gestureHandler.rotationDetector == null) {
            gestureHandler.rotationDetector = RotationDetector(gestureHandler.context, gestureHandler.listener)
        }
    }

    fun setRemoveCallback(callback: RemoveCallback?) {
    }

    fun setIsNeedVibrateWhenDrag(isNeedVibrateWhenDrag: Boolean) {
        gestureHandler.vibrateWhenDrag = isNeedVibrateWhenDrag
    }

    /**
     * The focused sticker is not in the stickers list, so it is updated separately before the
     * others.
     */
    fun setStableMode(stableMode: Boolean) {
        val frontSticker = stickerManager.focusSticker
        if (frontSticker != null) {
            frontSticker.setStable(stableMode)
        }

        val stickers = stickerManager.stickers
        for (sticker in stickers) {
            sticker.setStable(stableMode)
        }
    }

    /**
     * Only TextStickerView instances are changed, whether focused or in the list.
     */
    fun setTextStickerStable(stableMode: Boolean) {
        val frontSticker = stickerManager.focusSticker
        if (frontSticker is TextStickerView) {
            frontSticker.setStable(stableMode)
        }

        val stickers = stickerManager.stickers
        if (stickers != null && stickers.size > 0) {
            for (sticker in stickers) {
                if (sticker is TextStickerView) {
                    sticker.setStable(stableMode)
                }
            }
        }
    }

    /**
     * Only ImageStickerView instances are changed, whether focused or in the list.
     */
    fun setImageStickerStable(stableMode: Boolean) {
        val frontSticker = stickerManager.focusSticker
        if (frontSticker is ImageStickerView) {
            frontSticker.setStable(stableMode)
        }

        val stickers = stickerManager.stickers
        if (stickers != null && stickers.size > 0) {
            for (sticker in stickers) {
                if (sticker is ImageStickerView) {
                    sticker.setStable(stableMode)
                }
            }
        }
    }

    /**
     * Guide paints get a 0.5 dp stroke, and the dashed paint alternates 10 px on and 10 px off.
     * Highlights use a 2 dp red stroke. On API 23 and below this layout renders in software.
     */
    init {
        framePaint.style = Paint.Style.STROKE
        framePaint.strokeWidth = DensityUtils.dp2px(context, 0.5f)
        framePaint.color = context.resources.getColor(R.color.image_line_color)

        dashPaint.style = Paint.Style.STROKE
        dashPaint.strokeWidth = DensityUtils.dp2px(context, 0.5f)
        dashPaint.color = context.resources.getColor(R.color.image_line_color)
        dashPaint.pathEffect = DashPathEffect(
            floatArrayOf(10f, 10f), 0f)
        if (Build.VERSION.SDK_INT <= 23) {
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }
        highlightPaint.style = Paint.Style.STROKE
        highlightPaint.strokeWidth = DensityUtils.dp2px(context, 2f)
        highlightPaint.color = Color.RED

        // The gesture handler is created with this layout as its host once the paints are
        // configured.
        gestureHandler = StickerGestureHandler(context, this)
        // Clears the ViewGroup skip-draw flag so this layout takes part in drawing passes.
        setWillNotDraw(false)
    }
}
