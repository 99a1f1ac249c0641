/*
 * A floating loupe that picks a color from a source bitmap at a touched point and shows the
 * enlarged area around that point. Touch events, size changes and visibility changes call
 * pickColorAt, which clamps the point into pickLimitRect, reads the pixel, reports it to the
 * listener, and positions pickRect (the source area) and center (the marker inside the loupe).
 * updateRects derives the drawn rectangles from outRect, and onDraw paints them. When the pick
 * point comes near the loupe, animateTo slides the loupe to the opposite screen edge. Nothing is
 * picked or drawn until setBitmap supplies a bitmap that has not been recycled.
 */
package app.imageeditor.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.core.graphics.drawable.toBitmap
import app.dispatch3.ActionDispatcher as MosaicPicker
import utils.DensityUtils
import fade.FadeView
import me.selnotec.imaging.ControllerFactory
import me.selnotec.imaging.FontProvider2
import bj.EditorConfig
import me.selnotec.imaging.GlobalAppState
import me.selnotec.imaging.PanelCallback

class MosaicView(
    private val context: Context?,
    @JvmField val host: PanelCallback,
    @JvmField val model: MosaicPicker
) :
    FadeView(context) {

    val mosaicRect = RectF()
    val framePaint = Paint()
    val borderPaint = Paint()
    val bitmapPaint = Paint()

    /**
     * center is where the marker icon is drawn inside the loupe, touchPoint is the loupe center it
     * starts from, and lastPoint is the clamped pick point in parent coordinates.
     */
    val center = PointF()
    val touchPoint = PointF()
    val lastPoint = PointF()

    /**
     * outRect is the loupe frame in parent coordinates, a square outRectWidth wide; mosaicRect and
     * innerRect are derived from it in updateRects.
     */
    val outRect = RectF()
    val innerRect = RectF()

    /**
     * The area of the source bitmap that onDraw scales into mosaicRect.
     */
    private val pickRect = Rect()
    /**
     * Bounds for the pick point; its coordinates are used directly as bitmap pixel positions in
     * pickColorAt.
     */
    var pickLimitRect = RectF()
    var pickBitmap: Bitmap? = null

    var eventTouchY = 0f
    /**
     * When false, the down and move events of a gesture are ignored, and its up or cancel event
     * only sets this back to true.
     */
    var touchAllowed = true
    private var animator: ValueAnimator? = null
    var visibleListener: (visibility: Int) -> Unit = {}

    /**
     * These sizes are computed from the system density on first use; for example, dp12 is 24 px at
     * density 2.
     */
    private val dp17 by lazy { 17 * Resources.getSystem().displayMetrics.density }
    private val dp12 by lazy { 12 * Resources.getSystem().displayMetrics.density }
    private val dp6 by lazy { 6 * Resources.getSystem().displayMetrics.density }
    private val dp3 by lazy { 3 * Resources.getSystem().displayMetrics.density }
    private val outRectWidth by lazy { 60 * Resources.getSystem().displayMetrics.density }
    private val halfOutRectWidth by lazy { 30 * Resources.getSystem().displayMetrics.density }
    private val mStrokeWidth by lazy { 3 * Resources.getSystem().displayMetrics.density }
    private val mColorWidth by lazy { 2 * Resources.getSystem().displayMetrics.density }
    /**
     * The width left after three stroke widths and two color widths is 60 − 9 − 4 = 47 dp; dp36
     * comes to 23.5 dp, which is half of that and is used as the half-size of pickRect.
     */
    private val dp72: Float by lazy { outRectWidth - mStrokeWidth * 3 - mColorWidth * 2 }
    private val dp36: Double by lazy { halfOutRectWidth - mStrokeWidth * 1.5 - mColorWidth }
    private val mStrokeRadius by lazy { 10 * Resources.getSystem().displayMetrics.density }
    private val textFunction: FontProvider2? by lazy { EditorConfig.textFontProvider }
    val originalBitmap: Bitmap
    /**
     * A thin black stroke, dashed 5 px on and 5 px off, drawn around mosaicRect.
     */
    private val paintMosaic: Paint by lazy(LazyThreadSafetyMode.NONE) {
        Paint().apply {
            color = Color.BLACK
            style = Paint.Style.STROKE
            pathEffect = DashPathEffect(floatArrayOf(5F, 5F), 0F)
            strokeWidth = 0.5f
            isAntiAlias = true
        }
    }

    /**
     * Fades the view to transparent over 300 ms and then sets it GONE; if it has been posted,
     * setPickRectF removes it.
     */
    @JvmField val hideRunnable = Runnable {
        animate().setDuration(300).alpha(0f).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                clearAnimation()
                animate().setListener(null)
                setVisibility(View.GONE)
            }
        })
    }

    init {
        mListener = ColorPickerListener(this)
        setOnColorChangedListener(mListener)
        fadeIn()

        // Falls back to the default picker icon when the configured one cannot be loaded
        originalBitmap = runCatching {
            // The icon id comes from the font provider's colorRes; a null provider or a null id
            // makes the !! below throw, and that exception selects the fallback resource.
            val iconId: Int? = textFunction?.let {
                it.getFont(GlobalAppState.app.baseContext)?.colorRes
            }
            getContext().getDrawable(iconId!!)!!.toBitmap()
        }.getOrElse {
            getContext().getDrawable(2131231749)!!.toBitmap()
        }
        framePaint.apply {
            color = Color.parseColor("#f1f1f1")
            isAntiAlias = true
            strokeWidth = mStrokeWidth
            style = Paint.Style.STROKE
        }

        borderPaint.apply {
            strokeWidth = mColorWidth
            isAntiAlias = true
            style = Paint.Style.STROKE
        }
        bitmapPaint.apply {
            isFilterBitmap = true
            isDither = true
        }

        // Places the loupe dp12 from the left and dp12 below the status bar; at density 2 with a
        // 48 px status bar this gives (24, 72, 144, 192).
        outRect.set(
            dp12,
            dp12 + DensityUtils.getStatusBarHeight(context),
            dp12 + outRectWidth,
            dp12 + outRectWidth + DensityUtils.getStatusBarHeight(context)
        )

        // Must run after outRect is set, so that mosaicRect, innerRect and center match the new
        // frame.
        updateRects()
    }

    /**
     * Slides outRect horizontally from from to to over 200 ms, keeping its width and vertical
     * position; a call made while a previous slide is still running is ignored, so repeated picks
     * near the loupe do not restart it.
     */
    fun animateTo(from: Float, to: Float) {
        animator?.let {
            if (it.isRunning) {
                return
            }
        }
        val animator = ValueAnimator.ofFloat(from, to)
        animator.apply {
            duration = 200
            interpolator = AccelerateInterpolator()
            addUpdateListener {
                val left = it.animatedValue as Float
                // Every frame moves the frame, rebuilds the derived rects and redraws.
                outRect.set(left, outRect.top, left + outRectWidth, outRect.bottom)
                updateRects()
                invalidate()
            }
        }
        animator.start()
        this.animator = animator
    }

    fun pickColorAt(touchX: Float, touchY1: Float) {
        mOriginBitmap ?: return
        mOriginBitmap!!.let {
            if (it.isRecycled) return

        }
        try {
            // Points outside pickLimitRect are pulled 1 px inside it; for example, with a left
            // edge of 0, an x of −5 becomes 1.
            var offsetX = touchX
            var offsetY = touchY1


            // 处理点击在边上移动的问题
            if (offsetX < pickLimitRect.left) {
                offsetX = (pickLimitRect.left + 1f)
            }
            if (touchX > pickLimitRect.right) {
                offsetX = (pickLimitRect.right - 1f)
            }
            if (offsetY < pickLimitRect.top) {
                offsetY = (pickLimitRect.top + 1f)
            }
            if (touchY1 > pickLimitRect.bottom) {
                offsetY = (pickLimitRect.bottom - 1f)
            }

            // When pickBitmap is set it is sampled instead of the source bitmap; an out-of-range
            // coordinate makes getPixel throw, and the catch then ends the call before anything is
            // updated.
            val color = if (pickBitmap != null) pickBitmap!!.getPixel(
                offsetX.toInt(),
                offsetY.toInt()
            ) else mOriginBitmap!!.getPixel(offsetX.toInt(), offsetY.toInt())
            // The picked color becomes the loupe border and is sent to the listener as the start
            // of a fade.
            borderPaint.color = color

            this.color = color
            mListener?.onFadeStart(color)
            lastPoint[offsetX] = offsetY

            // pickRect is first centered on the point with half-size dp36; at density 2, the point
            // (100, 200) gives (53, 153, 147, 247).
            pickRect.set(
                offsetX.toInt(),
                offsetY.toInt(),
                offsetX.toInt(),
                offsetY.toInt()
            )
            pickRect.inset(-dp36.toInt(), -dp36.toInt())

            center[touchPoint.x] = touchPoint.y
            // Within dp36 of an edge, the source area is pinned to that edge at dp72 wide and the
            // marker moves off center toward it; at density 2, a point 10 px from the left edge
            // moves center.x 47 − 10 = 37 px left of touchPoint.x.
            if (offsetX <= pickLimitRect.left + dp36.toInt()) {
                center.x = touchPoint.x - (dp36.toInt() - (offsetX - pickLimitRect.left))
                pickRect.set(
                    pickLimitRect.left.toInt(),
                    pickRect.top,
                    pickLimitRect.left.toInt() + dp72.toInt(),
                    pickRect.bottom
                )
            }
            if (offsetY <= pickLimitRect.top + dp36.toInt()) {
                center.y = touchPoint.y - (dp36.toInt() - (offsetY - pickLimitRect.top.toInt()))

                pickRect.set(
                    pickRect.left,
                    pickLimitRect.top.toInt(),
                    pickRect.right,
                    pickLimitRect.top.toInt() + dp72.toInt()
                )
            }
            if (offsetX >= pickLimitRect.right - dp36.toInt()) {
                center.x = dp36.toInt() - (pickLimitRect.right.toInt() - offsetX) + touchPoint.x
                pickRect.set(
                    pickLimitRect.right.toInt() - dp72.toInt(),
                    pickRect.top,
                    pickLimitRect.right.toInt(),
                    pickRect.bottom
                )
            }
            if (offsetY >= pickLimitRect.bottom - dp36.toInt()) {
                center.y = dp36.toInt() - (pickLimitRect.bottom - offsetY) + touchPoint.y
                pickRect.set(
                    pickRect.left,
                    pickLimitRect.bottom.toInt() - dp72.toInt(),
                    pickRect.right,
                    pickLimitRect.bottom.toInt()
                )
            }
            // The pick point counts as under the loupe when any corner of a square reaching
            // triangleInflate from it lies in outRect. The loupe then moves to the other side: to
            // dp17 from the right edge if it is at the left, and otherwise to dp17 from the left.
            val triangleInflate = mStrokeWidth + 10
            if (outRect.contains(lastPoint.x - triangleInflate, lastPoint.y + triangleInflate)
                or outRect.contains(
                    lastPoint.x - triangleInflate, lastPoint.y - triangleInflate
                )
                or outRect.contains(lastPoint.x + triangleInflate, lastPoint.y + triangleInflate)
                or outRect.contains(lastPoint.x + triangleInflate, lastPoint.y - triangleInflate)
            ) {
                if (outRect.left <= dp17) {
                    animateTo(
                        outRect.left,
                        DensityUtils.getScreenWidth(context) - outRect.width() - dp17
                    )
                } else {
                    animateTo(
                        DensityUtils.getScreenWidth(context) - outRect.width() - dp17,
                        dp17
                    )
                }

            }
        } catch (e: Exception) {
            e.message
        }

    }


    /**
     * Centers touchPoint and center in outRect, then insets twice by half a stroke plus half a
     * color width; at density 2 the gap is 5 px, so a 120 px outRect gives a 110 px mosaicRect and
     * a 100 px innerRect.
     */
    fun updateRects() {
        center[outRect.centerX()] = outRect.centerY()

        touchPoint.set(center)
        val strokeGap = mStrokeWidth / 2 + mColorWidth / 2
        mosaicRect.set(outRect)
        mosaicRect.inset(strokeGap, strokeGap)

        innerRect.set(mosaicRect)
        innerRect.inset(strokeGap, strokeGap)
    }

    /**
     * Draws nothing of its own until a source bitmap that has not been recycled is set.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        mOriginBitmap ?: return
        mOriginBitmap!!.let {
            if (it.isRecycled) return
        }
        // This icon marks the pick point outside the loupe, offset dp6 to the right and dp6 up.
        canvas.drawBitmap(
            originalBitmap,
            lastPoint.x - originalBitmap.width / 2f + dp6,
            lastPoint.y - originalBitmap.height / 2f - dp6,
            framePaint
        )

        // Drawing order matters: first the dashed outline, then the source area scaled from
        // pickRect into mosaicRect, then the picked-color border and the two frames on top, and
        // last the icon at center.
        canvas.drawRect(mosaicRect, paintMosaic)
        canvas.drawBitmap(mOriginBitmap!!, pickRect, mosaicRect, bitmapPaint)
        canvas.drawRoundRect(
            mosaicRect, mStrokeRadius / 1.5f, mStrokeRadius / 1.5f, borderPaint
        )
        canvas.drawRoundRect(innerRect, mStrokeRadius / 4, mStrokeRadius / 4, framePaint)
        canvas.drawRoundRect(outRect, mStrokeRadius, mStrokeRadius, framePaint)

        canvas.drawBitmap(
            originalBitmap,
            center.x - originalBitmap.width / 2f + dp6,
            center.y - originalBitmap.height / 2f - dp6,
            framePaint
        )
    }

    /**
     * Once a pick area is set, picks again at the horizontal middle of the view's parent-space
     * bounds and the vertical middle of pickLimitRect; for example, left 0, right 1080 and a limit
     * running from 200 to 1000 pick at (540, 600).
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (pickLimitRect.isEmpty) return
        val limitX = pickLimitRect.height() / 2f
        val cx = (right + left) shr 1

        val cy =
            (limitX + pickLimitRect.top).toInt()

        pickRect.set(cx, cy, cx, cy)
        pickRect.inset(-dp36.toInt(), -dp36.toInt())
        pickColorAt(cx.toFloat(), cy.toFloat())
    }


    /**
     * Always returns true, so the whole gesture stays with this view.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        eventTouchY = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!touchAllowed) return true
                setTouch(true)

                // A running fade is cancelled and the view is shown again before the pick.
                if (alphaAnimator != null) {
                    alphaAnimator?.cancel()
                    this.visibility = View.VISIBLE
                }
                // Adding left and top turns view-local coordinates into the parent space used by
                // pickLimitRect.
                pickColorAt(event.x + left, eventTouchY + top)
                invalidate()
                mListener?.onFadeStart(this.color)

                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (!touchAllowed) return true
                setTouch(true)
                pickColorAt(event.x + left, eventTouchY + top)
                invalidate()
                mListener?.onFadeStart(this.color)

                return true
            }

            // Up and cancel fall through to finish the gesture below.
            MotionEvent.ACTION_CANCEL -> {
            }

            MotionEvent.ACTION_UP -> {

            }

            else -> {
                return true
            }
        }
        // A gesture that began while touch was blocked only re-enables touch and reports nothing.
        if (!touchAllowed) {
            touchAllowed = true
            return true
        }
        // Otherwise the final color is reported as a completed step and the touch state is
        // cleared.
        mListener?.onFadeStep(this.color)
        setTouch(false)
        return true
    }

    /**
     * The source for both picking and drawing; until it is set, pickColorAt and onDraw return
     * early.
     */
    override fun setBitmap(mBitmapBack: Bitmap) {
        mOriginBitmap = mBitmapBack
        invalidate()
    }

    fun setScaleBitmap(isScaleBitmap: Boolean) {

    }

    fun setTouchY(eventY: Int) {

    }

    /**
     * Before delegating, moves lastPoint to the view's horizontal middle and to the vertical
     * middle of pickLimitRect, then notifies visibleListener; becoming VISIBLE also fades the view
     * in and picks a color at that point.
     */
    override fun setVisibility(visibility: Int) {
        val limitX = pickLimitRect.height() / 2f

        val cx = (right + left) shr 1
        val cl = (top + bottom) shr 1
        val cy =
            (limitX + pickLimitRect.top).toInt()
        lastPoint[cx.toFloat()] = cy.toFloat()
        super.setVisibility(visibility)
        visibleListener.invoke(visibility)
        if (visibility == VISIBLE) {
            fadeIn()
            pickRect.set(cx, cy, cx, cy)
            pickRect.inset(-dp36.toInt(), -dp36.toInt())
            pickColorAt(cx.toFloat(), cy.toFloat())
        }
    }

    /**
     * Cancels a pending hide and keeps the same RectF object, so later changes the caller makes to
     * it affect picking.
     */
    fun setPickRectF(rect: RectF) {
        removeCallbacks(hideRunnable)
        pickLimitRect = rect
    }
}
