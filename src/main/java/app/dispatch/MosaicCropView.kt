/*
 * Shows a magnifier loupe for picking colours from a picture. A touch or visibility change runs
 * pickColorAt. It clamps the point into pickRect, reads the pixel there, centres sampleRect on it
 * and pins it at the edges. It also slides the loupe sideways when the finger nears it. onDraw
 * then scales that part of mOriginBitmap into the loupe box, with a border in the picked colour
 * and a marker bitmap at the pick point and inside the loupe. Picked colours go through
 * PickListener: to mosaicFunction while dragging and to editor on release, which also posts a
 * delayed fade-out. updateRects must follow every change to outRect, because cropRect, innerRect
 * and the loupe marker are all derived from it.
 */
package app.dispatch

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator

import app.holder.AppHolder
import app.graphics.BitmapUtils
import fade.FadeView as BaseColorPickerView
import androidx.core.graphics.drawable.toBitmap
import screen.ScreenUtils

import kotlin.LazyThreadSafetyMode

import me.selnotec.imaging.PanelCallback
import me.selnotec.imaging.FontProvider2

import np.NPFog

// Converts a dp value with the system display metrics.
private fun dp(value: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().displayMetrics)

class MosaicCropView(
    private val context: Context,
    private val editor: PanelCallback,
    private val mosaicFunction: MultiActionFunction
) :
    BaseColorPickerView(context) {

    // outRect inset once by computeStrokeInset (4 + 2.5 = 6.5 px); the magnified sample is scaled
    // into it and outlined in the picked colour.
    private val cropRect = RectF()
    private val borderPaint: Paint = Paint()


    // y of the latest touch event in this view's own coordinates, kept only for getEventTouchY.
    private var eventTouchY = 0f

    // Where the marker bitmap is drawn inside the loupe; it starts at outRect's centre and is
    // shifted by pickColorAt when the pick point nears a pickRect edge.
    private var touchPoint = PointF()
    // Loupe centre saved by updateRects; pickColorAt rebuilds touchPoint from it on every call, so
    // shifts never accumulate.
    private var lastTouchPoint = PointF()

    // Region of mOriginBitmap, in bitmap pixels, that onDraw scales into cropRect; normally a
    // square of side 2 * dp36 around the pick point.
    private var sampleRect = Rect()
    // Kept so that animateTo can ignore new slide requests while one is still running.
    private var animator: ValueAnimator? = null

    //取色点
    private var pickPoint = PointF()

    private val framePaint = Paint()
    // When set, colours are read from this bitmap, while the magnified image still comes from
    // mOriginBitmap.
    private var pickBitmap: Bitmap? = null
    // Outer frame of the loupe; sliding changes only its left and right edges, never its top or
    // bottom.
    private var outRect = RectF()
    private var innerRect = RectF()
    private val mosaicPaint = Paint()

    private val dp17 by lazy {
        dp(17f)
    }
    private val dp12 by lazy {
        dp(12f)
    }
    private val dp6 by lazy {
        dp(6f)
    }
    private val dp3 by lazy {
        dp(3f)
    }
    private val outRectWidth by lazy {
        dp(68f)
    }
    private val halfOutRectWidth by lazy {
        outRectWidth / 2
    }

    private val mStrokeWidth by lazy {
        5f
    }
    private val mColorWidth by lazy {
        8f
    }
    // outRectWidth minus three frame strokes and two colour borders; at density 3 this is 204 - 15
    // - 16 = 173 px, the side of sampleRect when it is pinned to an edge.
    private val dp72 by lazy {
        innerRectWidth(this)
    }
    // A Double: at density 3, 102 - 7.5 - 8 = 86.5, which becomes 86 wherever it is truncated with
    // toInt.
    private val dp36 by lazy {
        halfInnerRectWidth(this)
    }
    private val mStrokeRadius by lazy {
        dp(12f)
    }
    private val defaultBitmap: Bitmap



    //截取区域
    private var pickRect = RectF()

    var visibleListener: (Int) -> Unit = {

    }

    // The text tool's font provider, read from EditorConfig on first use (as ColorPickerLoupe does).
    @get:JvmName("getTextFunctionProperty")
    private val textFunction by lazy<FontProvider2?> {
        bj.EditorConfig.textFontProvider
    }


    // A default Paint (black fill) that fills cropRect before the sample is drawn over it.
    private val paintMosaic by lazy(LazyThreadSafetyMode.NONE) {
        Paint().apply {
            isFilterBitmap = true
        }
    }

    // Posted a second after release; SwitchRunnable id 0 calls fadeOut unless a touch is in
    // progress.
    private val invalidateRunnable = SwitchRunnable(this, 0)

    init {
        // Set before fadeIn and before any pick, so the onFadeStart calls made by pickColorAt
        // reach PickListener.
        this.mListener = PickListener()
        this.setOnColorChangedListener(this.mListener)
        fadeIn()
        // Uses the font's colorRes as the marker image; with no provider, no font or no colorRes,
        // the !! throws inside runCatching and the fixed drawable in getOrElse is used instead.
        defaultBitmap = runCatching {
            val textFunction = getTextFunction()
            var drawableRes: Int? = null
            if (textFunction != null) {
                drawableRes = textFunction.getFont(AppHolder.app.baseContext)?.colorRes
            }
            val drawable = getContext().getDrawable(drawableRes!!)!!
            drawable.toBitmap()
        }.getOrElse {
            val drawable = getContext().getDrawable(NPFog.d(2124536650))!!
            drawable.toBitmap()
        }
        framePaint.color = Color.parseColor("#f1f1f1")
        framePaint.isAntiAlias = true
        framePaint.strokeWidth = mStrokeWidth
        val style = Paint.Style.STROKE
        framePaint.style = style
        borderPaint.strokeWidth = mColorWidth
        borderPaint.isAntiAlias = true
        borderPaint.style = style
        mosaicPaint.isFilterBitmap = true
        mosaicPaint.isDither = true
        // The loupe starts dp12 from the left edge and dp12 below the status bar, as a square of
        // side outRectWidth.
        outRect.set(
            dp12,
            dp12 + ScreenUtils.getStatusBarHeight(context),
            dp12 + outRectWidth,
            dp12 + outRectWidth + ScreenUtils.getStatusBarHeight(context)
        )
        updateRects()
    }

    private fun getTextFunction() = textFunction

    private var touchEnabled: Boolean = true

    // Only stores the bitmap and redraws; the colour and sample are refreshed on the next pick.
    override fun setBitmap(mBitmapBack: Bitmap) {
        mOriginBitmap = mBitmapBack
        invalidate()
    }

    // The centre is set before super.setVisibility so pickPoint is ready for the next draw;
    // centerX is the view's horizontal middle in parent coordinates and centerY is the middle of
    // pickRect.
    override fun setVisibility(visibility: Int) {
        val rectHeight = pickRect.bottom - pickRect.top
        val left = left
        val right = right
        val centerX = (left + right) shr 1
        val centerY = (rectHeight / 2f + pickRect.top).toInt()
        pickPoint.set(centerX.toFloat(), centerY.toFloat())
        super.setVisibility(visibility)

        visibleListener.invoke(visibility)

        if (visibility == View.VISIBLE) {
            fadeIn()

            sampleRect.set(centerX, centerY, centerX, centerY)
            sampleRect.inset(-dp36.toInt(), -dp36.toInt())

            pickColorAt(
                centerX.toFloat(),
                centerY.toFloat()
            )
        }
    }

    fun setScaleBitmap(scale: Boolean) {}

    fun getEventTouchY(): Float = eventTouchY

    fun setEventTouchY(touchY: Float) {
        eventTouchY = touchY
    }

    // Keeps the caller's RectF object itself, not a copy, and cancels any pending fade-out.
    fun setPickRectF(rect: RectF) {
        removeCallbacks(invalidateRunnable)
        pickRect = rect
    }

    fun setPickBitmap(bitmap: Bitmap?) {
        pickBitmap = bitmap
    }

    fun setTouchY(y: Int) {

    }

    private fun innerRectWidth(view: MosaicCropView): Float {
        return view.outRectWidth - (3 * view.mStrokeWidth) - (2 * view.mColorWidth)
    }

    private fun halfInnerRectWidth(view: MosaicCropView): Double {
        return view.halfOutRectWidth - (1.5 * view.mStrokeWidth) - view.mColorWidth
    }

    // The animated value is the loupe's new left edge; its width is kept, and updateRects
    // recentres the in-loupe marker for each frame.
    fun applySlideOffset(view: MosaicCropView, animator: ValueAnimator) {
        val toCenterX = animator.animatedValue as Float
        view.outRect.apply {
            set(toCenterX, top, toCenterX + view.outRectWidth, bottom)
            view.updateRects()
            view.invalidate()
        }
    }

    // A request made while a slide is running is dropped, so repeated picks near the loupe don't
    // restart it; each slide takes 200 ms and speeds up.
    fun animateTo(from: Float, to: Float) {
        if (animator == null || animator?.isRunning == false) {
            animator = ValueAnimator.ofFloat(from, to).apply {
                duration = 200L
                interpolator = AccelerateInterpolator()
                addUpdateListener { applySlideOffset(this@MosaicCropView, it) }
                start()

            }
        }
    }

    // Coordinates are in the parent's space; the same numbers serve as bitmap pixel, pickPoint and
    // sampleRect centre.
    fun pickColorAt(touchX: Float, touchY: Float) {
        val sample = this.sampleRect
        if (mOriginBitmap != null && !mOriginBitmap!!.isRecycled) {
            val bounds = pickRect
            var pickX = touchX
            // Clamps one pixel inside pickRect, e.g. with left 100 a touch at x 40 gives 101; if
            // getPixel still fails, the method returns and the previous colour stays.
            if (pickX < bounds.left) {
                pickX = bounds.left + 1
            }
            if (touchX > bounds.right) {
                pickX = bounds.right - 1
            }
            var pickY = touchY
            if (pickY < bounds.top) {
                pickY = bounds.top + 1
            }

            if (touchY > bounds.bottom) {
                pickY = bounds.bottom - 1
            }
            try {

                val pixel: Int = if (pickBitmap != null) {
                    pickBitmap!!.getPixel(pickX.toInt(), pickY.toInt())
                } else {
                    mOriginBitmap!!.getPixel(pickX.toInt(), pickY.toInt())
                }
                // The border and view colour are updated before the listener passes the colour on
                // to mosaicFunction.
                borderPaint.color = pixel
                color = pixel
                this.mListener?.onFadeStart(pixel)
            } catch (e: Exception) {
                return
            }
            val point = this.pickPoint
            try {
                point.set(pickX, pickY)
                val pointX = pickX.toInt()
                val pointY = pickY.toInt()
                sample.set(pointX, pointY, pointX, pointY)
                val offset = (-dp36).toInt()
                sample.inset(offset, offset)
            } catch (e: Exception) {
                return
            }
            val touch = touchPoint
            val lastTouch = lastTouchPoint
            try {
                // Pins the sample to the edge and shifts the marker instead. With pickRect.left 0,
                // dp36 86 and pickX 20: touch.x = lastTouch.x - 66, and the sample spans 0 to 173,
                // so it never leaves pickRect.
                touch.set(lastTouch.x, lastTouch.y)
                if (pickX <= pickRect.left + dp36.toInt()) {
                    touch.x = lastTouch.x - (dp36.toInt().toFloat() - (pickX - pickRect.left))
                    val left = pickRect.left
                    sample.set(
                        left.toInt(),
                        sample.top,
                        left.toInt() + dp72.toInt(),
                        sample.bottom
                    )
                }
                if (pickY <= pickRect.top + dp36.toInt()) {
                    touch.y = lastTouch.y - (dp36.toInt().toFloat() - (pickY - pickRect.top.toInt()))
                    val top = pickRect.top
                    sample.set(
                        sample.left,
                        top.toInt(),
                        sample.right,
                        top.toInt() + dp72.toInt()
                    )
                }
                if (pickX >= pickRect.right - dp36.toInt()) {
                    touch.x = lastTouch.x + (dp36.toInt() -
                            (pickRect.right.toInt() - pickX)
                            ).toFloat()
                    val right = pickRect.right
                    sample.set(
                        right.toInt() - dp72.toInt(),
                        sample.top,
                        pickRect.right.toInt(),
                        sample.bottom
                    )
                }
                if (pickY >= pickRect.bottom - dp36.toInt()) {
                    touch.y = lastTouch.y + (dp36.toInt() - (pickRect.bottom - pickY)).toFloat()
                    sample.set(
                        sample.left,
                        pickRect.bottom.toInt() - dp72.toInt(),
                        sample.right,
                        pickRect.bottom.toInt()
                    )
                }
            } catch (e: Exception) {
                return
            }
            val frame = outRect
            try {
                val strokeWidth = mStrokeWidth.toFloat()
                // Offset is 5 + 10 = 15, so the loupe moves if any corner of a 30 px square around
                // the pick point lies inside it.
                val offset = strokeWidth + 10.0f
                val contains = frame.contains(point.x - offset, point.y + offset)
                        || frame.contains(point.x - offset, point.y - offset)
                        || frame.contains(point.x + offset, point.y + offset)
                        || frame.contains(point.x + offset, point.y - offset)
                if (!contains) {
                    return
                }
                val frameLeft = frame.left
                val margin = dp17
                try {
                    // The frame is taken as on the left when its left edge is at or before dp(17);
                    // any other position slides it back to the left.
                    if (frameLeft <= margin) {
                        animateTo(frame.left, ScreenUtils.getScreenWidth(context) - frame.width() - dp17)
                    } else {
                        animateTo(ScreenUtils.getScreenWidth(context) - frame.width() - dp17, dp17)
                    }
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
                return
            }
        } else {
            return
        }
    }

    /**
     * How far each inner rectangle sits inside the one around it: half the colour border plus half
     * the frame stroke, the inset [updateRects] applies (ActionTask kind 0 reads it).
     */
    fun computeStrokeInset(): Float = mColorWidth / 2f + mStrokeWidth / 2f

    // Insets twice by 6.5 px, e.g. 204 to 191 to 178 at density 3, and resets the marker to the
    // loupe centre; call it after every outRect change.
    fun updateRects() {
        val frame = outRect
        val centerX = frame.centerX()
        val centerY = frame.centerY()
        touchPoint.set(centerX, centerY)
        lastTouchPoint.set(touchPoint)
        val inset = (mColorWidth / 2f + mStrokeWidth / 2f)
        cropRect.set(frame)
        cropRect.inset(inset, inset)
        innerRect.set(cropRect)
        innerRect.inset(inset, inset)
    }

    // Draw order matters: the marker at the pick point, the black fill, the scaled sample, then
    // the three frames and the in-loupe marker on top.
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mOriginBitmap == null || mOriginBitmap!!.isRecycled) {
            return
        }
        val point = pickPoint
        // Centres the marker on the pick point, then moves it dp6 right and dp6 up.
        defaultBitmap.apply {
            val bitmapLeft = point.x - width / 2.0f + dp6
            val bitmapTop = point.y - height / 2.0f - dp6
            canvas.drawBitmap(
                this,
                bitmapLeft,
                bitmapTop,
                framePaint
            )
        }
        val crop = cropRect
        canvas.drawRect(
            crop,
            paintMosaic
        )
        // sampleRect is read in mOriginBitmap pixels and stretched to fill cropRect, which gives
        // the magnification.
        sampleRect.apply {
            canvas.drawBitmap(
                mOriginBitmap!!,
                this,
                cropRect,
                mosaicPaint
            )
        }

        // The corner radius shrinks inward: r / 1.5 for the colour border, r / 4 for the inner
        // frame and the full r for the outer frame.
        canvas.drawRoundRect(
            crop,
            mStrokeRadius.toFloat() / 1.5f,
            mStrokeRadius.toFloat() / 1.5f,
            borderPaint
        )
        canvas.drawRoundRect(
            innerRect,
            mStrokeRadius.toFloat() / 4.0f,
            mStrokeRadius.toFloat() / 4.0f,
            framePaint
        )
        canvas.drawRoundRect(
            outRect,
            mStrokeRadius.toFloat(),
            mStrokeRadius.toFloat(),
            framePaint
        )
        touchPoint.apply {
            defaultBitmap.apply {
                val bitmapLeft = x - width / 2.0f + dp6
                val bitmapTop = y - height / 2.0f - dp6
                canvas.drawBitmap(
                    this,
                    bitmapLeft,
                    bitmapTop,
                    framePaint
                )
            }
        }
    }

    // With no pickRect yet there is nothing to clamp to, so no pick is made; otherwise it
    // recentres as setVisibility does.
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (pickRect.isEmpty) {
            return
        }
        val rectHeight = pickRect.bottom - pickRect.top
        val left = left
        val right = right
        val centerX = (left + right) shr 1
        val centerY = (rectHeight / 2.0f + pickRect.top).toInt()
        sampleRect.apply {
            set(centerX, centerY, centerX, centerY)
            inset(-dp36.toInt(), -dp36.toInt())
        }
        pickColorAt(
            centerX.toFloat(),
            centerY.toFloat()
        )
    }

    // Adding left and top turns touch coordinates into the parent's space used by pickRect; every
    // event is consumed.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val eY = event.y
        this.eventTouchY = eY
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!touchEnabled) return true
                setTouch(true)
                // A touch during fade-out cancels the fade and forces the view visible again.
                if (alphaAnimator != null) {
                    alphaAnimator?.cancel()
                    this.visibility = View.VISIBLE
                }
                pickColorAt(event.x + left, event.y + top)
                invalidate()
                mListener?.onFadeStart(color)
            }

            MotionEvent.ACTION_MOVE -> {
                if (!touchEnabled) return true
                setTouch(true)
                pickColorAt(event.x + left, event.y + top)
                invalidate()
                mListener?.onFadeStart(color)
            }

            // Release sends the final colour to editor through onFadeStep, which also schedules
            // the fade-out.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (touchEnabled) {
                    mListener?.onFadeStep(color)
                    setTouch(false)
                }
                touchEnabled = true
            }
        }
        return true
    }

    /**
     * Hands the picked colours on, as MosaicView's ColorPickerListener does: the colour under a
     * moving finger goes to [mosaicFunction] (opaque; -1000000 for a transparent pixel), the colour
     * at release to [editor], and the loupe hides a second after the last release.
     */
    private inner class PickListener : BaseColorPickerView.FadeListener {
        override fun onFadeStart(color: Int) {
            mosaicFunction.invoke(if (Color.alpha(color) == 0) -1000000 else color or -0x1000000)
            removeCallbacks(invalidateRunnable)
        }

        /**
         * The release colour is passed with its own alpha, unlike onFadeStart, which makes it
         * opaque.
         */
        override fun onFadeStep(alpha: Int) {
            removeCallbacks(invalidateRunnable)
            editor.invoke(if (Color.alpha(alpha) == 0) -1000000 else alpha)
            postDelayed(invalidateRunnable, 1000L)
        }

        override fun onFadeEnd() {
            removeCallbacks(invalidateRunnable)
        }
    }

    companion object {
        /** The corner radius of the loupe's frame: [mStrokeRadius]'s value, dp(12). */
        @JvmStatic
        fun computeStrokeRadius(view: MosaicCropView): Float = view.mStrokeRadius
    }
}
