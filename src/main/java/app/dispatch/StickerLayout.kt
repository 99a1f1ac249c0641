/*
 * A FrameLayout that holds sticker child views over an edited bitmap and keeps their focus and
 * order in one shared StickerManager. A touch passes through dispatchTouchEvent, which records the
 * down point and stops parents from intercepting when a sticker is hit. It then passes through
 * onInterceptTouchEvent, which feeds down events to the StickerTouchHandler and takes over drags
 * once they pass a slop. Last comes onTouchEvent, which hands the focused sticker to the handler
 * and drops focus on an unhandled release. Drawing clips children to the scaled frame in clip
 * modes, then overlays the bitmap outline, the focused sticker's frame and alignment guides. Scale
 * setters rescale sticker handles, and restoreHierarchyState rebuilds sticker children from saved
 * state before the framework restores them.
 */
package app.dispatch

import android.annotation.SuppressLint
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
import stickers.PlacementProvider
import app.callback.RemoveCallback
import app.callback.StickerCallback
import callbacks.ResultCallback
import me.selnotec.imaging.fragment.EditStickerResult
import app.imageeditor.view.ImageLayerView as BaseImageSticker
import messaging2.FixRangeFlags
import app.erase.EraserStickerView
import app.sticker2.ImageSticker
import app.manager.StickerManager
import app.sticker.RotationSnapper
import app.sticker.StickMoveCallback
import app.sticker.Sticker
import app.sticker.StickerBase
import app.sticker.StickerListener
import app.sticker.StickerTouchHandler
import app.sticker.TouchForwardingSticker
import utils.DensityUtils
import com.ga.editor.basecommon.AppType
import kotlin.math.abs
import kotlin.math.min
import me.selnotec.imaging.core.IMGMode
import me.selnotec.imaging.core.IMGText
import me.selnotec.imaging.view.IMGStickerView
import me.selnotec.imaging.view.StickerParcelData
import np.NPFog

/**
 * Also implements ResultCallback, whose invoke below takes edited text into the focused text
 * sticker.
 */
open class StickerLayout(
    context: Context,
    index: Int
) : FrameLayout(context, null, 0), StickerBase.StickerStateListener, ResultCallback {
    /**
     * The JVM accessor names are changed so they don't clash with the explicit getMode and setMode
     * below. Assigning the property does not redraw, but setMode does.
     */
    @get:JvmName("getModeProperty")
    @set:JvmName("setModeProperty")
    var mode: IMGMode? = IMGMode.NONE

    /**
     * Shared by drawing, touch handling, restore and removal: it holds the focus sticker, the list
     * of other stickers, bitmapRect and a reusable matrix.
     */
    @JvmField
    val stickerManager = StickerManager()

    /**
     * Receives this layout; onTouchEvent sets its currentSticker and boundsRect before every event
     * it passes on.
     */
    private val touchHandler = StickerTouchHandler(context, this)

    /**
     * Blur radius of the shadow put on the guide paints while guides are drawn.
     */
    private val shadowRadius = 1
    /**
     * Used for both dash and gap in dashPaint, in pixels rather than dp, so the pattern is 10 px
     * on, 10 px off.
     */
    private val dashLength = 10f
    private val dashWidth = 2f
    /**
     * Lazy because it needs the context's resources. The 0.5 dp stroke draws both the bitmap
     * outline and the guide thirds. A shadow layer set on it while guides are drawn stays on the
     * paint afterwards.
     */
    private val borderPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = DensityUtils.dp2px(getContext(), 0.5f)
            color = getContext().getResources().getColor(NPFog.d(2125454556))
        }
    }

    /**
     * Corner index read by setViewPositionGallery1. It advances modulo 4 after each placement, so
     * any value other than 0 to 3 places nothing once and then wraps, e.g. 7 becomes 0.
     */
    var galleryPosition = 0

    /**
     * A 2 dp red stroke for the center or edge line the dragged sticker is aligned to. Half its
     * width insets the edge lines in dispatchDraw.
     */
    private val highlightPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = DensityUtils.dp2px(getContext(), 2f)
            color = Color.RED
        }
    }

    //展示辅助线相关
    private var showHCenter = false
    private var showVcenter = false
    private var showLeftEdge = false
    private var showTopEdge = false
    private var showRightEdge = false
    private var showBottomEdge = false

    /**
     * Same width and color as borderPaint but dashed; it draws the two center lines of the scaled
     * frame.
     */
    private val dashPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = DensityUtils.dp2px(getContext(), 0.5f)
            color = getContext().getResources().getColor(NPFog.d(2125454556))
            setPathEffect(DashPathEffect(floatArrayOf(dashLength, dashLength), 0f))
        }
    }

    /**
     * On API 23 and lower the whole layout is drawn through a software layer. Clearing
     * will-not-draw keeps the layout's own draw pass running even with no background.
     */
    init {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }
        setWillNotDraw(false)
    }

    /**
     * 延时触发的 View.
     */
    protected var pendingView: View? = null

    /**
     * Guides in dispatchDraw need a focused sticker with draw type 0. onInterceptTouchEvent takes
     * drags when the layout's draw type is 0 or a StickerData has focus.
     */
    private var drawType = 1

    fun getDrawType(): Int {
        return drawType
    }

    /**
     * Setter the draw type.
     */
    fun setDrawType(drawType: Int) {
        this.drawType = drawType
        for (i in 0 until getChildCount()) {
            val child = getChildAt(i)
            if (child is TextStickerView) {
                child.drawType = drawType
            } else if (child is BaseImageSticker) {
                child.drawType = drawType
            } else if (child is EraserStickerView) {
                if (FixRangeFlags.appType == AppType.GALLERY1) {
                    child.drawType = 0
                } else {
                    child.drawType = drawType
                }
            }
        }
        invalidate()
    }

    /**
     * When set, restoreHierarchyState matches only existing image stickers and restores only saved
     * states that carry subtitleText.
     */
    private var canOnlyOperateImage = false

    fun setCanOnlyOperateImage(canOnlyOperateImage: Boolean) {
        this.canOnlyOperateImage = canOnlyOperateImage
    }

    /**
     * Recounted from the children on every read. duplicateSticker compares it with
     * stickerLimitCount.
     */
    private val imgCount: Int
        get() {
            var result = 0
            for (i in 0 until getChildCount()) {
                if (getChildAt(i) is ImageSticker) {
                    result++
                }
            }
            return result
        }
    /**
     * Copying an image sticker is refused, with onLimitReached, once imgCount is at or above this
     * value. Text copies are not counted.
     */
    var stickerLimitCount: Int = 20

    /**
     * A value of 0 or less turns the limit off. The JVM setter is renamed so the explicit
     * setLimitTouchY below keeps its name.
     */
    @set:JvmName("setLimitTouchYProperty")
    var limitTouchY = -1

    fun setLimitTouchY(limitTouchY: Int) {
        this.limitTouchY = limitTouchY
    }

    private val guideEnabled = true

    private val keepFocusOnUp = true

    private val clearFocusOnUp = true

    private val stickerSelectable = true

    private val interceptMoves = true

    /**
     * When true and a sticker has focus, hasTouchedSticker reports a hit wherever the finger
     * lands.
     */
    var forceHandled = false

    /** Set by the edit view while the layout holds stickers, cleared when the last one is removed. */
    var V = false

    /**
     * Passed to the focused sticker's drawSticker when its frame is redrawn on top.
     */
    var drawScale = 1f

    /** Told of each canvas scale change and of each finished one-axis stretch of a sticker. */
    var callback: TransformListener? = null

    interface TransformListener {
        fun onScaleChanged(previous: Float, current: Float)
        fun onStretchEnd(scaleX: Float, scaleY: Float, deltaScaleX: Float, deltaScaleY: Float)
    }

    /**
     * Nullable, so each notification is sent only when a callback is set.
     */
    @JvmField
    var stickerCallback: StickerCallback<Sticker>? = null

    fun setCallBack(stickerCallback: StickerCallback<Sticker>?) {
        this.stickerCallback = stickerCallback
    }

    fun setCopyCallback(copyCallback: PlacementProvider?) {
        this.copyCallback = copyCallback
    }

    @JvmField
    var copyCallback: PlacementProvider? = null

    fun setStickMoveCallback(callback: StickMoveCallback) {
    }

    fun setRemoveCallback(removeCallback: RemoveCallback?) {
    }

    /**
     * Down coordinates, rounded to the nearest pixel in this layout's space, read by
     * hasTouchedSticker and by the drag slop. lastTouchY backs limitTouchY.
     */
    private var touchDownX = 0
    private var touchDownY = 0
    private var lastTouchY = 0
    /**
     * The down point is stored before super runs so hit tests during this dispatch use the current
     * finger. On POINTER_DOWN, ev.x and ev.y are the first pointer's position, not the new
     * finger's. For example, 10.6 rounds to 11.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val actionMasked = ev.actionMasked
        if (actionMasked == MotionEvent.ACTION_DOWN
            || actionMasked == MotionEvent.ACTION_POINTER_DOWN
        ) {
            // store the potentially starting touch events
            touchDownX = (ev.x + 0.5f).toInt()
            touchDownY = (ev.y + 0.5f).toInt()
            // When the first finger lands on a sticker, parents are asked not to intercept, so a
            // scrolling parent cannot take the drag away.
            if (ev.actionMasked == MotionEvent.ACTION_DOWN && hasTouchedSticker()) {
                requestDisallowInterceptTouchEvent(true)
            }
        }
        // super.dispatchTouchEvent(ev) can handle child views' touch event, and StickerLayout it self.
        val dh = super.dispatchTouchEvent(ev)

        if (actionMasked == MotionEvent.ACTION_UP
            || actionMasked == MotionEvent.ACTION_CANCEL
        ) {
            // Released only after super has delivered the UP or CANCEL, so the final event reaches
            // the sticker first.
            requestDisallowInterceptTouchEvent(false)
        }
        // Reporting true on a sticker hit keeps the rest of the gesture coming to this layout even
        // when no child consumed the down.
        return dh || hasTouchedSticker()
    }

    /**
     * True when forced handling is on and a sticker currently has focus.
     */
    private fun forceHandled(): Boolean {
        return forceHandled && stickerManager.focusSticker != null
    }

    /**
     * 判断touch点是否点到了贴纸
     */
    fun hasTouchedSticker(): Boolean {
        // Forced handling wins first, and an empty layout answers false without scanning.
        // Otherwise each child is tested in index order and the first Sticker whose transformed
        // bounds contain the stored down point ends the scan with true.
        var touched = forceHandled() || stickerCount > 0 && run {
            for (i in 0 until getChildCount()) {
                val currentChild = getChildAt(i)
                if (currentChild is Sticker && containsTouchPoint(
                        currentChild, touchDownX.toFloat(), touchDownY.toFloat()
                    )
                ) {
                    return@run true
                }
            }
            false
        }
        return touched
    }

    /**
     * Rescale the stickers according to the current View scale ratio.
     */
    fun rescaleStickers(newX: Float, newY: Float) {
        // The smaller of the two axis scales is used. The stickers' handles are scaled by its
        // inverse (and their sticker's own), so at layout scale 2 a handle of an unscaled sticker
        // gets 0.5 and keeps its screen size. A zero or negative scale is ignored to avoid
        // dividing by zero.
        val newScale = min(newX, newY)
        if (newScale <= 0) {
            return
        }
        var i = 0
        val N = getChildCount()
        while (i < N) {
            val child = getChildAt(i)
            if (child is IMGStickerView) {
                // The child's own scale is taken as an absolute value and floored at 0.01, so
                // mirroring doesn't flip the sign and zero doesn't divide. At layout scale 2 and
                // sticker scaleX -1.5 the argument is 1 / (2 × 1.5) ≈ 0.33.
                child.f(1f / (newScale * abs(child.scaleX).coerceAtLeast(0.01f)))
            }
            i++
        }
    }

    /**
     * A new list on each read, with the focus sticker first, followed by the manager's other
     * stickers in list order.
     */
    val allStickers: kotlin.collections.List<Sticker>
        get() {

            val result = kotlin.collections.ArrayList<Sticker>()
            val sm = stickerManager
            val focus = sm.focusSticker
            if (focus != null) {
                result.add(focus)
            }
            result.addAll(sm.stickers)
            return result
        }
    /**
     * One rect per sticker in allStickers order, built from x, y, width and height. View.getX
     * includes translation, but scale and rotation are not applied.
     */
    val allStickerPosition: kotlin.collections.List<RectF>
        get() {

            val stickerList = allStickers
            val rectList = kotlin.collections.ArrayList<RectF>()

            for (sticker in stickerList) {
                val rect = RectF(
                    sticker.x, sticker.y,
                    sticker.x + sticker.width, sticker.y + sticker.height
                )
                rectList.add(rect)
            }
            return rectList
        }
    /**
     * Each content view's offset inside its sticker is added to the sticker's position. Stickers
     * without a content view are skipped, so the indexes can differ from allStickers.
     */
    val allContentPosition: kotlin.collections.List<RectF>
        get() {
            val stickerList = allStickers
            val rectList = kotlin.collections.ArrayList<RectF>()

            for (sticker in stickerList) {
                val contentView = sticker.contentView
                if (contentView != null) {
                    var left = sticker.x + contentView.left
                    var top = sticker.y + contentView.top
                    val contentRect = RectF(
                        left, top, left + contentView.width,
                        top + contentView.height
                    )
                    rectList.add(contentRect)
                }
            }
            return rectList
        }

    /**
     * Creates one two-element array on first use and hands the same array to every later call of
     * containsTouchPoint.
     */
    private val tempLocationF: FloatArray
        get() {
            if (tempLocation == null) {
                tempLocation = FloatArray(2)
            }
            return tempLocation!!
        }

    /**
     * Same hit test as ViewGroup: the point is shifted by scroll and the child's left and top,
     * then mapped through the inverse of the child's matrix, so a rotated or scaled sticker is
     * tested in its own unrotated box. Bounds are half-open. For example, an untransformed child
     * at left 100, top 50, 200 wide, maps (150, 60) to (50, 10), which is inside.
     */
    fun containsTouchPoint(child: View, x: Float, y: Float): Boolean {
        val point = this.tempLocationF
        point[0] = x
        point[1] = y
        // Convert the point into the child's coordinate space.
        point[0] += scrollX - child.left
        point[1] += scrollY - child.top
        // An identity matrix needs no inversion, which saves allocating a Matrix for untransformed
        // children.
        if (!child.getMatrix().isIdentity()) {
            val matrix = Matrix()
            child.getMatrix().invert(matrix)
            matrix.mapPoints(point)
        }
        var touchedChild = point[0] >= 0 && point[1] >= 0
        touchedChild =
            touchedChild && (point[0] < (child.right - child.left) + 0 && point[1] < (child.bottom - child.top) + 0)
        return touchedChild
    }

    override fun dispatchDraw(canvas: Canvas) {
        var count = 0

        // In CLIP mode children are clipped to scaleFrame. In CLIP_LAYER mode they are drawn into
        // an offscreen layer bounded by scaleFrame. In any other mode count stays 0 and nothing is
        // restored.
        if (mode == IMGMode.CLIP) {
            count = canvas.save()
            canvas.clipRect(scaleFrame)
        } else if (mode == IMGMode.CLIP_LAYER) {
            count = canvas.saveLayer(scaleFrame, null, Canvas.ALL_SAVE_FLAG)
        }
        super.dispatchDraw(canvas)
        if (count > 0) {
            // The canvas is restored before the outline and overlays, so the clip or layer does
            // not cut them off.
            canvas.restoreToCount(count)
        }
        // The bitmap's area is outlined while isDrawBoundary is set and stickers are present.
        if (isDrawBoundary && stickerCount > 0) {
            canvas.drawRect(stickerManager.bitmapRect, borderPaint)
        }

        // With skipOverlay set, only children and the outline are drawn: no focus frame and no
        // guides.
        if (skipOverlay) return

        val dsf = drawScale
        val sm = stickerManager
        canvas.save()
        val focus = sm.focusSticker
        // The selected focus sticker's frame is drawn again on top of all children, using its
        // translation, then scale and rotation about its pivot. The order matters: translate
        // first, then scale, then rotate.
        if (focus is StickerData && focus.isStickerSelected) {
            val focusX = focus.x + focus.pivotX
            val focusY = focus.y + focus.pivotY
            canvas.save()
            // setTranslate resets the shared manager matrix, so values from the previous frame do
            // not pile up. With x 100 and pivotX 50, scaling and rotating happen about x 150.
            val matrix = sm.matrix
            matrix.setTranslate(focus.x, focus.y)
            matrix.postScale(focus.scale, focus.scale, focusX, focusY)
            matrix.postRotate(focus.rotation, focusX, focusY)
            canvas.concat(matrix)
            focus.drawSticker(canvas, dsf)
            canvas.restore()
        }
        canvas.restore()

        if (!guideEnabled) return
        val focusSticker = sm.focusSticker
        if (focusSticker is StickerData) {
            // Guides are drawn only for a focused StickerData whose draw type is 0, while it is
            // dragged. These are the
            // third lines, the dashed center lines, and red highlights for the center or edge that
            // is being aligned to.
            if (focusSticker.drawType == 0 && focusSticker.isDragging) {
                val scaleFrame = scaleFrame
                // Each array is one segment (x0, y0, x1, y1) for drawLines. With a frame from top
                // 0 and 300 high, h1 and h2 sit at y 100 and 200. v1 and v2 split the width the
                // same way.
                val h1 = floatArrayOf(
                    scaleFrame.left,
                    scaleFrame.top + (scaleFrame.height() / 3),
                    scaleFrame.right,
                    scaleFrame.top + (scaleFrame.height() / 3)
                )
                val h2 = floatArrayOf(
                    scaleFrame.left,
                    scaleFrame.top + (2 * scaleFrame.height() / 3),
                    scaleFrame.right,
                    scaleFrame.top + (2 * scaleFrame.height() / 3)
                )
                val v1 = floatArrayOf(
                    scaleFrame.left + (scaleFrame.width() / 3),
                    scaleFrame.top,
                    scaleFrame.left + (scaleFrame.width() / 3),
                    scaleFrame.bottom
                )
                val v2 = floatArrayOf(
                    scaleFrame.left + (2 * scaleFrame.width() / 3),
                    scaleFrame.top,
                    scaleFrame.left + (2 * scaleFrame.width() / 3),
                    scaleFrame.bottom
                )
                // The shadow color comes from a resource. It is set on both paints on every guide
                // pass and stays on them.
                borderPaint.setShadowLayer(
                    shadowRadius.toFloat(),
                    0f,
                    0f,
                    resources.getColor(NPFog.d(2125453545))
                )
                highlightPaint.setShadowLayer(
                    shadowRadius.toFloat(),
                    0f,
                    0f,
                    resources.getColor(NPFog.d(2125453545))
                )
                canvas.drawLines(h1, borderPaint)
                canvas.drawLines(h2, borderPaint)
                canvas.drawLines(v1, borderPaint)
                canvas.drawLines(v2, borderPaint)
                canvas.drawLine(
                    scaleFrame.left,
                    scaleFrame.centerY(),
                    scaleFrame.right,
                    scaleFrame.centerY(),
                    dashPaint
                )
                canvas.drawLine(
                    scaleFrame.centerX(),
                    scaleFrame.top,
                    scaleFrame.centerX(),
                    scaleFrame.bottom,
                    dashPaint
                )
                if (showHCenter) {
                    canvas.drawLine(
                        scaleFrame.left,
                        scaleFrame.centerY(),
                        scaleFrame.right,
                        scaleFrame.centerY(),
                        highlightPaint
                    )
                }
                if (showVcenter) {
                    canvas.drawLine(
                        scaleFrame.centerX(),
                        scaleFrame.top,
                        scaleFrame.centerX(),
                        scaleFrame.bottom,
                        highlightPaint
                    )
                }
                // Edge lines are moved inward by half the stroke so the whole stroke lies inside
                // the frame. A 2 dp stroke at density 3 is 6 px, so the inset is 3 px.
                val paintWidth = highlightPaint.strokeWidth / 2
                if (showLeftEdge) {
                    canvas.drawLine(
                        scaleFrame.left + paintWidth,
                        scaleFrame.top,
                        scaleFrame.left + paintWidth,
                        scaleFrame.bottom,
                        highlightPaint
                    )
                }
                if (showTopEdge) {
                    canvas.drawLine(
                        scaleFrame.left,
                        scaleFrame.top + paintWidth,
                        scaleFrame.right,
                        scaleFrame.top + paintWidth,
                        highlightPaint
                    )
                }
                if (showRightEdge) {
                    canvas.drawLine(
                        scaleFrame.right - paintWidth,
                        scaleFrame.top,
                        scaleFrame.right - paintWidth,
                        scaleFrame.bottom,
                        highlightPaint
                    )
                }
                if (showBottomEdge) {
                    canvas.drawLine(
                        scaleFrame.left,
                        scaleFrame.bottom - paintWidth,
                        scaleFrame.right,
                        scaleFrame.bottom - paintWidth,
                        highlightPaint
                    )
                }
            }
        }
    }

    /**
     * Clicks the first clickable StickerData child and clears its clickable flag, so each flag
     * yields one click. Without such a child the layout's own click runs.
     */
    override fun performClick(): Boolean {
        val childCount = getChildCount()
        for (index in 0 until childCount) {
            val view = getChildAt(index)
            if (view is StickerData) {
                if (view.isClickable) {
                    val result: Boolean = view.performClick()
                    view.isClickable = (false)
                    return result
                }
            }
        }
        return super.performClick()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The check uses lastTouchY from before this event. With a limit of 800, a gesture that
        // went down at 900 has its moves below 800 dropped with false. A gesture that went down at
        // 500 keeps getting events below the limit.
        if (limitTouchY > 0) {
            if (event.y > limitTouchY && lastTouchY > limitTouchY) return false
        }
        // Reset on UP and CANCEL, so a new down is not judged by the previous gesture.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            lastTouchY = event.y.toInt()
        } else if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            lastTouchY = 0
        }
        // A disabled layout consumes the event without acting on it.
        var handled = !isEnabled()
        if (!handled) {
            val sm = stickerManager
            val current = sm.focusSticker
            // Only a focused StickerData is driven here. Otherwise the event falls through to
            // FrameLayout's own handling.
            if (current is StickerData) {
                val sticker = current
                // The touch handler manipulates the focused sticker directly.
                touchHandler.currentSticker = sticker
                // Bounds are copied from the manager on every event, so the handler always works
                // against the current bitmap rect.
                touchHandler.boundsRect.set(sm.bitmapRect)
                run {
                    if (sticker is TouchForwardingSticker) {
                        // On ACTION_DOWN forward when the touch falls outside the sticker,
                        // later events are forwarded while a pending view is set.
                        val trigger =
                            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                                !containsTouchPoint(sticker, event.x, event.y)
                            } else {
                                pendingView != null
                            }
                        // pendingView is armed only by a down outside the sticker. It is cleared
                        // on UP or CANCEL after forwarding, so the release itself is still
                        // forwarded.
                        if (trigger && event.actionMasked == MotionEvent.ACTION_DOWN) {
                            pendingView = sticker
                        }
                        if (trigger) {
                            // obtain makes a copy; it is recycled once the sticker has handled it.
                            val e = MotionEvent.obtain(event)
                            // The same transform as containsTouchPoint: the event is moved into
                            // the sticker's local coordinates, then the inverse matrix undoes its
                            // scale and rotation.
                            val translateX = (scrollX - sticker.left).toFloat()
                            val translateY = (scrollY - sticker.top).toFloat()
                            e.offsetLocation(translateX, translateY)
                            val inverse = Matrix()
                            sticker.getMatrix().invert(inverse)
                            e.transform(inverse)
                            sticker.dispatchTouch(e)
                            e.recycle()
                        }
                    }
                    // A clickable sticker counts as handled even when the touch handler declined
                    // the event.
                    handled = touchHandler.onTouchEvent(event) || sticker.isClickable
                }
                val action = event.actionMasked
                // With keepFocusOnUp and clearFocusOnUp both true, tracing both branches shows
                // that any unhandled UP or CANCEL unfocuses the focus sticker and reports
                // onInteractionStart. A handled one keeps focus. Either way the sticker's
                // clickable flag is then cleared.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    pendingView = null
                    val cb = stickerCallback
                    if (cb != null && !handled && !cb.shouldConsumeSticker(sm.focusSticker)) {
                        if (!keepFocusOnUp) {
                            sticker.isClickable = false
                            return true
                        }
                        if (clearFocusOnUp) {
                            sm.unfocus(sm.focusSticker)
                            stickerCallback!!.onInteractionStart()
                        }
                    } else if (!handled && clearFocusOnUp) {
                        sm.unfocus(sm.focusSticker)
                        stickerCallback?.onInteractionStart()
                    }
                    invalidate()
                    sticker.isClickable = false
                }
                if (handled) {
                    return true
                }
            }
            handled = super.onTouchEvent(event)
        }
        return handled
    }

    /**
     * The layout never intercepts a down. It gives the down to the touch handler here, so the
     * handler sees it even when a child goes on to consume it.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        MotionEvent.actionToString(event.actionMasked)
        val action = event.actionMasked
        if (action == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            touchHandler.onTouchEvent(event)
            return false
        } else if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            // Intercept later move events only if it's intended to drag one sticker.
            if (!interceptMoves) {
                return false
            }
            val x = (event.x + 0.5f).toInt()
            val y = (event.y + 0.5f).toInt()
            val tx = x - touchDownX
            val ty = y - touchDownY
            // The slop is 8 raw pixels on each axis. From a down at (100, 100), a move to (105,
            // 109) passes it because 9 > 8.
            if (abs(tx) <= 8 && abs(ty) <= 8) {
                return false
            }
            // Once intercepted, the rest of the gesture goes to onTouchEvent and the child
            // receives CANCEL.
            return (drawType == 0 || textView != null)
        }
        return super.onInterceptTouchEvent(event)
    }

    private var tempLocation: FloatArray? = null

    /**
     * The whole layout is redrawn whenever a child invalidates, so the focus frame and guides
     * drawn in dispatchDraw follow the child.
     */
    override fun onDescendantInvalidated(child: View, target: View) {
        super.onDescendantInvalidated(child, target)
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            // The bitmap rect is set to the parent's measured size centered in this layout. A
            // 1200×1000 layout in a 1000×800 parent gives (100, 100, 1100, 900). The parent must
            // be a ViewGroup.
            val parentWidth = (getParent() as ViewGroup).measuredWidth
            val parentHeight = (getParent() as ViewGroup).measuredHeight
            val offsetX = (getWidth() - parentWidth) / 2f
            val offsetY = (getHeight() - parentHeight) / 2f
            stickerManager.updateBitmapRect(
                offsetX, offsetY,
                offsetX + parentWidth, offsetY + parentHeight
            )
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
    }

    /**
     * Infinite and NaN scales are ignored. Otherwise sticker handles are rescaled with both
     * current scales.
     */
    override fun setScaleX(scaleX: Float) {
        if (scaleX.isInfinite() || scaleX.isNaN()) {
            return
        }
        super.setScaleX(scaleX)
        rescaleStickers(scaleX, getScaleY())
    }

    override fun setScaleY(scaleY: Float) {
        if (scaleY.isInfinite() || scaleY.isNaN()) {
            return
        }
        super.setScaleY(scaleY)
        rescaleStickers(getScaleX(), scaleY)
    }

    /**
     * One entry per StickerData child in child order. An entry is null where the sticker has no
     * text.
     */
    val imgTexts: kotlin.collections.List<IMGText?>
        get() {
            val imgTexts =
                kotlin.collections.ArrayList<IMGText?>()
            val childCount = getChildCount()
            var i = 0
            while (childCount > i) {
                val view = getChildAt(i)
                if (view is StickerData) {
                    imgTexts.add(view.imgText)
                }
                i++
            }
            return imgTexts
        }

    // Set by the text editor when an edit session starts (Gallery2TextManager); its JVM getter is
    // renamed so that getEditTag() below keeps its first-commit Long? form.
    var editTag: Long = 0
        @JvmName("editTagValue") get

    /**
     * Returns editTag boxed. In the code here it is never null.
     */
    fun getEditTag(): Long? {
        return editTag
    }

    /** Highlights the center lines the dragged sticker is aligned to (set by the touch handler). */
    fun setAlignGuides(hCenter: Boolean, vCenter: Boolean) {
        // Returning early when nothing changed avoids a redraw on every move event.
        if (showHCenter == hCenter && showVcenter == vCenter) return
        showHCenter = hCenter
        showVcenter = vCenter
        invalidate()
    }

    fun setIsNeedVibrateWhenDrag(needVibrate: Boolean) {
        touchHandler.vibrateEnabled = needVibrate
    }

    /**
     * The snapper is created on the first call and kept afterwards. Later calls only switch
     * rotateSnap.
     */
    fun setHandleRotateOnZoom(handleRotate: Boolean) {
        val handler = touchHandler
        handler.rotateSnap = handleRotate
        if (handler.rotationSnapper == null) {
            handler.rotationSnapper = RotationSnapper(handler.context, handler.listener)
        }
    }

    /**
     * 是否图片内容保持不拉伸
     *
     * @param isImgStable
     */
    fun setImageStickerStable(isImgStable: Boolean) {

        val sm = stickerManager ?: return
        // The focus sticker is read apart from the list, as allStickers also does.
        val focusSticker = sm.focusSticker
        if (focusSticker is ImageSticker) {
            focusSticker.setStable(isImgStable)
        }
        val stickers = sm.stickers
        if (stickers?.size ?: 0 > 0) {
            for (sticker in stickers) {
                if (sticker is ImageSticker) {
                    (sticker as IMGStickerView).setStable(isImgStable)
                }
            }
        }
    }

    /**
     * 文字添加边框时是否内容保持不拉伸
     *
     * @param isTextStable
     */
    fun setTextStickerStable(isTextStable: Boolean) {
        val sm = stickerManager ?: return
        val focusSticker = sm.focusSticker
        if (focusSticker is TextStickerView) {
            focusSticker.setStable(isTextStable)
        }
        val stickers = sm.stickers
        if (stickers?.size ?: 0 > 0) {
            for (sticker in stickers) {
                if (sticker is TextStickerView) {
                    sticker.setStable(isTextStable)
                }
            }
        }
    }

    /**
     * Sets the flag that performClick uses and that touch release clears.
     */
    fun setAllStickViewClick(clickable: Boolean) {
        for (i in 0 until getChildCount()) {
            val child = getChildAt(i)
            if (child is StickerData) {
                child.isClickable = clickable
            }
        }
    }

    override fun restoreHierarchyState(ssp: SparseArray<Parcelable>) {
        // Existing StickerData children keyed by view ID. In image-only mode text children are
        // left out of the map, so they are neither reused nor removed.
        val oldChildMap = HashMap<Int, StickerData>()

        val sm = stickerManager
        // Manager state is emptied first. Child views stay attached until matched or removed
        // below.
        if (sm.focusSticker != null) {
            sm.focusSticker = null
        }
        val stickers = sm.stickers
        if (!stickers.isEmpty()) {
            stickers.clear()
        }
        var i = 0
        while (i < getChildCount()) {
            val view = getChildAt(i)
            if (view is StickerData) {
                if (canOnlyOperateImage) {
                    if (view is ImageSticker) {
                        oldChildMap[view.getId()] = view
                    }
                } else {
                    oldChildMap[view.getId()] = view
                }
            }
            i++
        }

        val onlyImage = canOnlyOperateImage
        val parcelDataList: kotlin.collections.MutableList<StickerParcelData> =
            mutableListOf()
        for (index in 0 until ssp.size()) {
            val id = ssp.keyAt(index)
            val state: Parcelable? = ssp.valueAt(index)

            // -1 is View.NO_ID, so only states saved under a real ID are taken.
            if (state is EditorSavedState && id != -1) {
                if (onlyImage) {
                    //只需要操作子View的情况
                    if (state.subtitleText != null) {
                        parcelDataList.add(
                            StickerParcelData(
                                state, id,
                                state.index
                            )
                        )
                    }
                } else {
                    parcelDataList.add(StickerParcelData(state, id, state.index))
                }
            }
        }

        // Entries are processed in the order TaggedComparator(0) gives. A saved ID with no
        // matching child gets a new child, created hidden and unfocused.
        for (data in parcelDataList.sortedWith(TaggedComparator(0))) {
            val stickerId = data.id
            var newChild = oldChildMap.remove(stickerId)

            if (newChild == null) {
                sm.unfocus(sm.focusSticker)
                val txt: CharSequence? = data.stickSavedState.titleText
                // titleText is read as JSON. Null or empty text falls back to blank white text,
                // which produces an eraser image sticker instead of a text sticker.
                var imgText: IMGText? = txt?.takeIf { it.isNotEmpty() }?.toString()?.let(IMGText::fromJsonString)
                if (imgText == null) {
                    imgText = IMGText("", Color.WHITE)
                }
                if (!TextUtils.isEmpty(imgText.text)) {
                    newChild = stickerTextView
                    newChild.reset()
                } else {
                    newChild = getStickerImageView()
                    newChild.reset()
                }
                val params: LayoutParams =
                    LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                params.gravity = Gravity.CENTER
                newChild.visibility = INVISIBLE
                addStickerView(newChild, params, false)
            } else {
                newChild.setSelected(false)
            }
            sm.unfocus(sm.focusSticker)
            // The saved ID replaces the generated one, so super.restoreHierarchyState below
            // delivers that saved state to this view.
            newChild.id = stickerId
            // New children are already in the list from addStickerView, and reused ones were
            // cleared above. The check adds each sticker once.
            if (!stickers.contains(newChild)) {
                stickers.add(newChild)
            }
        }

        // remove old children which can not find new position.
        for (oldSticker in oldChildMap.values) {
            // Children with no saved state are dropped through the overridden removeView, which
            // also removes them from the manager.
            removeView(oldSticker)
        }

        // Runs last so that every view carrying a saved ID exists before the framework hands out
        // the states.
        super.restoreHierarchyState(ssp)
    }

    override fun removeView(view: View) {
        // The view is detached first, then removed from the manager so it no longer appears in
        // allStickers.
        super.removeView(view)
        if (stickerManager != null && view is Sticker) {
            stickerManager.remove(view as Sticker?)
        }
    }

    override fun removeViewAt(index: Int) {
        // The view is looked up before super removes it, because the index is no longer valid
        // afterwards.
        val view = getChildAt(index)
        if (stickerManager != null && view is Sticker) {
            stickerManager.remove(view as Sticker?)
        }
        super.removeViewAt(index)
    }

    /**
     * Empties the manager's focus and list so they do not hold detached views.
     */
    override fun removeAllViews() {
        super.removeAllViews()
        if (stickerManager != null) {
            if (stickerManager.focusSticker != null) {
                stickerManager.focusSticker = null
            }
            if (!stickerManager.stickers.isEmpty()) {
                stickerManager.stickers.clear()
            }
        }
    }

    /**
     * Unfocuses the current sticker, then adds a new centered text sticker as the focus and
     * returns it.
     */
    fun addTextSticker(): StickerData {
        val sm = stickerManager
        sm.unfocus(sm.focusSticker)
        val sticker: StickerData = stickerTextView
        val lp =
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
        lp.gravity = Gravity.CENTER
        sticker.visibility = VISIBLE
        sticker.reset()
        addStickerView(sticker, lp, true)
        return sticker
    }

    private val scaleFrameRect = RectF()

    /**
     * The bitmap rect scaled about its center by the inverse of this layout's scale. With a
     * 1000-wide bitmap and scaleX 2 the frame is 500 wide around the same center. Each read
     * overwrites the same RectF.
     */
    val scaleFrame: RectF
        get() {
            val bitmapRect = stickerManager.bitmapRect
            scaleFrameRect.apply {
                set(bitmapRect)
                val centerX = bitmapRect.centerX()
                val centerY = bitmapRect.centerY()
                left = centerX - (bitmapRect.width() / 2) * (1f / scaleX)
                right = centerX + (bitmapRect.width() / 2) * (1f / scaleX)
                top = centerY - (bitmapRect.height() / 2) * (1f / scaleY)
                bottom = centerY + (bitmapRect.height() / 2) * (1f / scaleY)
            }
            return scaleFrameRect
        }

    var skipOverlay = false

    /**
     * True while the composite edit view animates a piece into its edit frame; the layout is
     * hidden then. [showComposeImage] clears it.
     */
    var isAttaching = false

    /**
     * The image sticker that the composite edit view raised to the front when it attached that
     * sticker's piece to the GL canvas (CompositeEditView.onBitmapReady).
     */
    var h0: ImageSticker? = null

    /**
     * Shows the composed stickers again, as the composite edit view does before a drawing is
     * attached: the layout is visible and opaque and no attach is running.
     */
    fun showComposeImage() {
        isAttaching = false
        visibility = VISIBLE
        alpha = 1f
    }

    /** Outlines the bitmap's area under the stickers (set when a composite view shows stickers). */
    var isDrawBoundary = false
        set(value) {
            field = value
            invalidate()
        }

    /** Lays the stickers out again and redraws, after stickers were removed or replaced. */
    fun refresh() {
        requestLayout()
        invalidate()
    }
    /**
     * Drops the focus sticker and then reports onInteractionStart, the same pair the touch release
     * uses.
     */
    fun clearFocusAndNotify() {
        stickerManager.unfocus(stickerManager.focusSticker)
        stickerCallback?.onInteractionStart()
    }

    /** Clears the focus sticker, so no frame or handle shows, before the layer is saved or hidden. */
    fun reset() {
        clearFocusAndNotify()
        invalidate()
    }

    val bitmapRect: RectF
        get() = stickerManager.bitmapRect

    /**
     * Counts every child, not only stickers. Subclasses may override it.
     */
    open val stickerCount: Int
        get() = getChildCount()

    val focusSticker: Sticker?
        get() = stickerManager.focusSticker

    /**
     * Redraws because dispatchDraw's clipping depends on the mode.
     */
    fun setMode(mode: IMGMode?) {
        this.mode = mode
        invalidate()
    }

    val textView: StickerData?
        get() {
            val focus = stickerManager.focusSticker
            if (focus != null && focus is StickerData) {
                return focus
            }
            return null
        }

    val imageView: BaseImageSticker?
        get() {
            val focus = stickerManager.focusSticker
            if (focus != null && focus is BaseImageSticker) {
                return focus
            }
            return null
        }

    val lastEditedImageView: ImageSticker?
        get() {
            // Based on the manager's lastEdited, not on focus, so it can stay set after focus is
            // cleared.
            val view = stickerManager.lastEdited
            if (view is ImageSticker) {
                return view
            }
            return null
        }

    val lastEditedTextView: StickerData?
        get() {
            val view = stickerManager.lastEdited
            if (view is StickerData) {
                return view
            }
            return null
        }

    /**
     * One entry per ImageSticker child in child order, taken from getImgData.
     */
    val imageDataList: ArrayList<Any?>
        get() {
            val list = ArrayList<Any?>()
            for (i in 0 until getChildCount()) {
                val imgView: View = getChildAt(i)
                if (imgView is ImageSticker) {
                    val `object` = imgView.getImgData()
                    list.add(`object`)
                }
            }
            return list
        }

    /**
     * Builds a new view on every call. restoreHierarchyState uses it for saved stickers without
     * text.
     */
    private fun getStickerImageView(): EraserStickerView {
        val imgView = EraserStickerView(getContext())
        return imgView
    }

    /**
     * A getter that builds a new TextStickerView on every read, so two reads give two different
     * views.
     */
    private val stickerTextView: StickerData
        get() {
            val view = TextStickerView(getContext())
            return view
        }

    fun addStickerView(sticker: StickerData, params: LayoutParams?, focus: Boolean) {
        // Each sticker is tagged with the current editTag and gets a new unique ID.
        // restoreHierarchyState may later replace that ID.
        sticker.setTag(editTag)
        sticker.id = View.generateViewId()
        addView(sticker, params)
        sticker.setContainer(this)
        val sm = stickerManager
        // A focused sticker goes to the manager's focus. Any other is appended to the sticker
        // list.
        if (focus) {
            sm.focus(sticker)
        } else {
            sm.stickers.add(sticker)
        }
    }

    fun getMode(): IMGMode? {
        return mode
    }

    fun setImageBitmap(bitmap: Bitmap?) {
        val sm = stickerManager
        // A null or recycled bitmap leaves the manager unchanged, but layout and redraw are still
        // requested.
        if (bitmap != null && !bitmap.isRecycled()) {
            sm.bitmap = bitmap
            val rect: RectF = sm.viewRect
            sm.updateBitmapRect(rect.left, rect.top, rect.right, rect.bottom)
        }
        requestLayout()
        invalidate()
    }

    /**
     * Places a copied sticker at the next corner of the bitmap rect.
     */
    private fun setViewPositionGallery1(sticker: StickerData) {
        val bitmapRect = bitmapRect
        val fillsHeight = bitmapRect.height() <= sticker.height
        val fillsWidth = bitmapRect.width() <= sticker.width
        // With bitmap (0, 0, 1000, 800) and a 200×100 sticker, cases 0 to 3 give (0, 0), (800, 0),
        // (0, 700) and (800, 700). A sticker at least as wide, or as tall, as the bitmap takes the
        // opposite side on that axis.
        when (galleryPosition) {
            0 -> {
                sticker.x = if (fillsWidth) bitmapRect.right - sticker.width else bitmapRect.left
                sticker.y = if (fillsHeight) bitmapRect.bottom - sticker.height else bitmapRect.top
            }
            1 -> {
                sticker.x = if (fillsWidth) bitmapRect.left else bitmapRect.right - sticker.width
                sticker.y = if (fillsHeight) bitmapRect.bottom - sticker.height else bitmapRect.top
            }
            2 -> {
                sticker.x = if (fillsWidth) bitmapRect.right - sticker.width else bitmapRect.left
                sticker.y = if (fillsHeight) bitmapRect.top else bitmapRect.bottom - sticker.height
            }
            3 -> {
                sticker.x = if (fillsWidth) bitmapRect.left else bitmapRect.right - sticker.width
                sticker.y = if (fillsHeight) bitmapRect.top else bitmapRect.bottom - sticker.height
            }
        }
        sticker.visibility = VISIBLE
        sticker.invalidate()
        // The counter steps through 0..3, one case per corner.
        galleryPosition = (galleryPosition + 1) % 4
    }

    fun duplicateSticker(lastEdited: IMGStickerView?) {
        var copiedText = false
        var option: StickerData? = null
        var sourceId = 0L
        var textPrepared = false
        // A text source yields a new text sticker with a cloned IMGText, or blank white text when
        // its text is empty. Its ID becomes the source ID reported to the callback.
        if (lastEdited is TextStickerView) {
            val textSticker: StickerData = stickerTextView
            val mImgText: IMGText = lastEdited.imgText
            sourceId = lastEdited.id.toLong()
            if (TextUtils.isEmpty(mImgText.text)) {
                textSticker.imgText = IMGText("", Color.WHITE)
            } else {
                textSticker.imgText = mImgText.clone()
            }
            textPrepared = true
            option = textSticker
        }

        // Only image copies are checked against the limit. Reaching it reports onLimitReached and
        // adds nothing.
        if (lastEdited is ImageSticker && imgCount >= stickerLimitCount) {
            stickerCallback?.onLimitReached()
        } else {
            try {
                if (lastEdited is ImageSticker) {
                    sourceId = lastEdited.getBeforeCopyViewId().toLong()

                    val iv1: ImageSticker = lastEdited.createCopy(getContext())
                    iv1.reset()

                    val count = getChildCount()
                    var index = 0
                    while (index < count) {
                        val child = getChildAt(index)
                        // Every existing image sticker is deselected before the copy is added.
                        if (child is BaseImageSticker) {
                            child.setSelected(false)
                        }
                        index++
                    }

                    // The copy's content view takes the source's layout width and height, so it
                    // starts the same size.
                    val lp: ViewGroup.LayoutParams? = lastEdited.realContentView?.getLayoutParams()
                    if (lp != null) {
                        val layoutParams = iv1.realContentView?.getLayoutParams()
                        if (layoutParams != null) {
                            layoutParams.width = lp.width
                            layoutParams.height = lp.height
                        }
                    }
                    option = iv1
                } else {
                    copiedText = textPrepared
                }
                // Rotation, dragWidth and contentChildScaleX are carried over from the source
                // before the copy is added as the new focus.
                if (option != null && lastEdited != null) {
                    val scaleX = lastEdited.rightBottomView.scaleX
                    (option as IMGStickerView).f(scaleX)
                    option.B(lastEdited.scaleX, lastEdited.scaleY, true)
                    option.rotation = lastEdited.rotation
                    option.dragWidth = lastEdited.dragWidth
                    option.contentChildScaleX = lastEdited.contentChildScaleX

                    val params =
                        LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT
                        )
                    params.gravity = Gravity.CENTER
                    addStickerView(option, params, true)
                    // Hidden after being added. Placement is done in StickerPlacementTask, posted
                    // to the sticker instead of run here.
                    option.setVisibility(INVISIBLE)

                    option.post(StickerPlacementTask(this, copiedText, option, lastEdited))

                    stickerCallback?.onStickerHold(sourceId, option)
                }
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                stickerCallback?.onOutOfMemory()
            }
        }
    }

    fun setOnZoomViewCallBack(listener: StickerListener?) {
        // 设置放大镜回调
        touchHandler.editListener = listener
    }

    /**
     * Applies to the focus sticker and every listed sticker of any type, unlike the image-only and
     * text-only variants above.
     */
    fun setStableMode(isStable: Boolean) {
        val sm = stickerManager
        if (sm == null) {
            return
        }
        val focus = sm.focusSticker
        if (focus != null) {
            focus.setStable(isStable)
        }
        for (sticker in sm.stickers) {
            sticker.setStable(isStable)
        }
    }

    /** Takes the text confirmed in the text editor into the focused text sticker. */
    override fun invoke(result: EditStickerResult) {
        // With no focused text sticker the result is dropped.
        val sticker = textView ?: return
        // A cloned IMGText with the new text is assigned, instead of changing the sticker's
        // current one in place.
        val text = sticker.imgText.clone()
        text.text = result.text
        sticker.imgText = text
        stickerCallback?.onStickerChanged()
        invalidate()
    }

    fun notifyCallbackEvent() {
        stickerCallback?.onNotify()
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX: Int = 0

        @JvmStatic
        fun applyViewPosition(layout: StickerLayout, sticker: StickerData) {
            layout.setViewPositionGallery1(sticker)
        }

        /**
         * True exactly when widthScreen ≤ width ≤ touchWidth. For example, width 100, widthScreen
         * 100 and touchWidth 150 give max 100 and min 100, so true. widthScreen 120 makes max 120
         * against a min of at most 100, so false.
         */
        @JvmStatic
        fun rangesTouch(width: Float, widthScreen: Float, touchWidth: Float): Boolean =
            Math.max(widthScreen, width) == Math.min(width, touchWidth)
    }
}
