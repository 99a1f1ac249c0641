/*
 * A magnifier view that reads pixels from a held bitmap at a touch point inside pickRectF. It
 * shows the sampled color as a ring around an enlarged patch of the bitmap, drawn in the rounded
 * square outRect near a top corner. Touches, size changes and visibility changes all go through
 * pickColorAt, which clamps the point into pickRectF, reads the pixel and sets sampleRect to the
 * patch to enlarge. When the touch nears outRect, pickColorAt slides outRect to the other side of
 * the screen. Each change to outRect must be followed by updateRects so the inner rectangles and
 * centers stay in step before onDraw uses them.
 */
package ui.animated

import crashguard.ActivityUtils
import utils.DensityUtils
import app.dispatch4.SwitchLambda
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.animation.AccelerateInterpolator
import androidx.core.graphics.drawable.toBitmap

/**
 * A lens(放大镜) view which shows the pixel color which user clicked.
 */
class PixelPickerView(
    private val context: Context?,
    val callback: SwitchLambda
) :
    ColorFadeView(context) {

    /**
     * The rect which place the pick view.
     */
    var pickRectF: RectF = RectF()
        set(rect) {
            // Assigning a new region cancels a pending hideRunnable, so a hide posted earlier
            // cannot remove the view after the region has changed.
            removeCallbacks(hideRunnable)
            field = rect
        }

    /**
     * Used as a threshold: onDraw compares it with eventTouchY to decide whether to draw the icon
     * at the touch point, and a down press more than 70dp below it dismisses the view; zero turns
     * that dismiss check off.
     */
    var touchY: Float = 0f

    /**
     * Holds the current slide animation so animateTo can skip starting a second one while it runs.
     */
    var animator: ValueAnimator? = null

    private val innerRect = RectF()
    private val colorPaint = Paint()
    private val centerPoint = PointF()
    /**
     * Center of outRect as of the last updateRects; near the edges of pickRectF, centerPoint is
     * shifted from this value.
     */
    private val lastCenter = PointF()
    /**
     * Source rectangle in bitmap coordinates that onDraw scales into innerRect.
     */
    private val sampleRect = Rect()
    private val touchPoint = PointF()
    private val borderPaint = Paint()
    private val outRect = RectF()
    private val middleRect = RectF()
    private val bitmapPaint = Paint()
    private val closeIcon: Bitmap

    private val dp17: Float by lazy { DensityUtils.dp2px(17f) }

    private val dp12: Float by lazy { DensityUtils.dp2px(12f) }

    private val dp6: Float by lazy { DensityUtils.dp2px(6f) }

    private val mStrokeRadius: Float by lazy { DensityUtils.dp2px(6f) }

    private val mStrokeWidth: Float by lazy { DensityUtils.dp2px(3f) }

    private val mColorWidth: Float by lazy { DensityUtils.dp2px(3f) }

    private val dp3: Float by lazy { DensityUtils.dp2px(3f) }

    private val outRectWidth: Float by lazy { DensityUtils.dp2px(72f) }
    private val halfOutRectWidth: Float by lazy { DensityUtils.dp2px(36f) }

    // Width of the area inside the border and color rings
    val dp72: Float by lazy {
        // At density 1 this is 72 - 9 - 6 = 57 px; at density 2 it is 114 px.
        outRectWidth - mStrokeWidth * 3 - mColorWidth * 2
    }

    // Half of the area inside the border and color rings
    val dp36: Double by lazy {
        // Double because mStrokeWidth * 1.5 is a Double; at density 1 it is 36 - 4.5 - 3 = 28.5,
        // and callers truncate it to 28 with toInt().
        halfOutRectWidth - mStrokeWidth * 1.5 - mColorWidth
    }

    val hideRunnable = Runnable {
        this@PixelPickerView.visibility = GONE
        this@PixelPickerView.setBackgroundColor(Color.TRANSPARENT)
    }
    /**
     * When true, the pixel row is moved up by the top inset before reading, because the bitmap is
     * taken to start below that inset.
     */
    var scaleBitmap: Boolean = false
    var eventTouchY = 0f


    init {
        mListener = PickerColorListener(this)
        setOnColorChangedListener(mListener)
        fadeIn()

        closeIcon = getContext().getDrawable(2131231749)!!.toBitmap()

        borderPaint.color = Color.parseColor("#f1f1f1")
        borderPaint.isAntiAlias = true
        borderPaint.strokeWidth = mStrokeWidth
        borderPaint.style = Paint.Style.STROKE

        colorPaint.strokeWidth = mColorWidth
        colorPaint.isAntiAlias = true
        colorPaint.style = Paint.Style.STROKE

        bitmapPaint.isFilterBitmap = true
        bitmapPaint.isDither = true


        // outRectWidth square, placed dp12 from the left edge and pushed below the status bar.
        outRect.set(
            dp12,
            dp12 + DensityUtils.getStatusBarHeight(context),
            dp12 + outRectWidth,
            dp12 + outRectWidth + DensityUtils.getStatusBarHeight(context)
        )
        updateRects()
    }


    /**
     * Moves outRect.left from start to end over 200 ms. A call made while an animation is running
     * is ignored, so repeated moves do not restart the slide.
     */
    private fun animateTo(start: Float, end: Float) {
        if (animator == null || !animator!!.isRunning) {
            val rectAnim = ValueAnimator.ofFloat(start, end)
            rectAnim.duration = 200
            rectAnim.interpolator = AccelerateInterpolator()
            rectAnim.addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                onRectAnimationUpdate(value)
            }
            rectAnim.start()
            animator = rectAnim
        }
    }

    /**
     * Keeps the width and vertical position and shifts only horizontally, then recomputes the
     * derived rects and redraws.
     */
    fun onRectAnimationUpdate(value: Float) {
        outRect.set(value, outRect.top, value + outRectWidth, outRect.bottom)
        updateRects()
        invalidate()
    }

    /**
     * 基于经过增大处理的bitmap更新拾取的颜色.
     * @param x 为相对于view的位置，非bitmap
     * @param y 为相对于view的位置，非bitmap
     */
    private fun pickColorAt(x: Float, y: Float) {
        val originBitmap = this.mOriginBitmap ?: return
        if (originBitmap.isRecycled) {
            return
        }
        try {
            var ix: Float
            var iy: Float
            val rect2 = pickRectF
            // Clamps x into pickRectF, one pixel inside the edge: with left 0 and x = -5, ix
            // becomes 1.
            ix = if (x < rect2.left) {
                rect2.left + 1
            } else
                x
            if (x > rect2.right) {
                ix = rect2.right - 1
            }

            if (y < rect2.top) {
                iy = rect2.top + 1
            } else
                iy = y
            if (y > rect2.bottom) {
                iy = rect2.bottom - 1
            }
            val pixel: Int
            val xVisible = ix.toInt()
            val yVisible = iy.toInt()
            // When scaleBitmap is false, h2 is 0, so view and bitmap rows match.
            val h2 = if (scaleBitmap) ActivityUtils.getTopInset() else 0
            pixel = originBitmap.getPixel(xVisible, yVisible - h2)
            this.color = pixel

            colorPaint.color = color
            touchPoint.set(ix, iy)
            // A degenerate rect inset by -28 (density 1) becomes a 56 px square centered on the
            // sampled pixel.
            sampleRect.set(xVisible, yVisible - h2, xVisible, yVisible - h2)
            sampleRect.inset(-dp36.toInt(), -dp36.toInt())
            centerPoint.set(lastCenter.x, lastCenter.y)
            // Near an edge, the patch is pinned to that edge, and the marker moves off center by
            // the touch's distance into the 28 px margin. Example: left 0 and ix 10 give
            // centerPoint.x = lastCenter.x - 18.
            if (ix <= pickRectF.left + dp36.toInt()) {
                centerPoint.x = lastCenter.x - (dp36.toInt() - (ix - pickRectF.left))
                sampleRect.set(pickRectF.left.toInt(), sampleRect.top, pickRectF.left.toInt() + dp72.toInt(), sampleRect.bottom)
            }
            if (iy <= pickRectF.top + dp36.toInt()) {
                centerPoint.y = lastCenter.y - (dp36.toInt() - (iy - pickRectF.top.toInt()))
                sampleRect.set(sampleRect.left, pickRectF.top.toInt(), sampleRect.right, pickRectF.top.toInt() + dp72.toInt())
            }

            if (ix >= pickRectF.right - dp36.toInt()) {
                centerPoint.x = lastCenter.x + (dp36.toInt() - (pickRectF.right.toInt() - ix))
                sampleRect.set(pickRectF.right.toInt() - dp72.toInt(), sampleRect.top, pickRectF.right.toInt(), sampleRect.bottom)
            }
            if (iy >= pickRectF.bottom - dp36.toInt()) {
                centerPoint.y = lastCenter.y + (dp36.toInt() - (pickRectF.bottom - iy))
                sampleRect.set(sampleRect.left, pickRectF.bottom.toInt() - h2 - dp72.toInt(), sampleRect.right, pickRectF.bottom.toInt() - h2)
            }

            // Checks the four corners of a square with half-side stroke + 10 around the touch
            // point, so outRect moves before the finger covers it.
            val finalTouch = mStrokeWidth + 10
            //Move the outRect away when the touch point gets close to it
            if (outRect.contains(touchPoint.x - finalTouch, touchPoint.y + finalTouch) ||
                outRect.contains(touchPoint.x - finalTouch, touchPoint.y - finalTouch) ||
                outRect.contains(touchPoint.x + finalTouch, touchPoint.y + finalTouch) ||
                outRect.contains(touchPoint.x + finalTouch, touchPoint.y - finalTouch)
            ) {
                //Animate it to the opposite side
                if (outRect.left <= dp17) {
                    // outRect sits on the left, so it slides to the right. Example: screen 1080,
                    // width 144 and dp17 34 give an end of 1080 - 144 - 34 = 902.
                    animateTo(outRect.left, DensityUtils.getScreenWidth(context) - outRect.width() - dp17)
                } else {
                    // Otherwise it starts from the right-hand position and slides back to dp17.
                    animateTo(DensityUtils.getScreenWidth(context) - outRect.width() - dp17, dp17)
                }
            }
        } catch (e: Exception) {
            // An exception, such as getPixel outside the bitmap, ends this update without being
            // rethrown.
            e.message
        }
    }

    /**
     * Recalculate the center points and inner rectangles from outRect
     */
    private fun updateRects() {
        val centerX = outRect.centerX()
        val centerY = outRect.centerY()
        centerPoint.set(centerX, centerY)
        lastCenter.set(centerPoint)

        // The inset is half the stroke plus half the color ring. At density 1 it is 3 px, so a 72
        // px outRect gives a 66 px innerRect and a 60 px middleRect.
        val inset = mStrokeWidth / 2 + mColorWidth / 2
        innerRect.set(outRect)
        innerRect.inset(inset, inset)
        middleRect.set(innerRect)
        middleRect.inset(inset, inset)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val pixelBitmap = this.mOriginBitmap ?: return
        if (pixelBitmap.isRecycled) {
            return
        }

        // The icon at the touch point is drawn when touchY lies within 30dp of the bottom of
        // pickRectF, or above that line when eventTouchY is less than 55dp below touchY.
        val bottomLimit = pickRectF.bottom - DensityUtils.dp2px(30f)
        if (bottomLimit > touchY) {
            if (eventTouchY - DensityUtils.dp2px(55f) < touchY) {
                canvas.drawBitmap(
                    closeIcon,
                    touchPoint.x - closeIcon.width / 2f + dp6,
                    touchPoint.y - closeIcon.height / 2f - dp6,
                    borderPaint
                )
            }
        } else {
            canvas.drawBitmap(
                closeIcon,
                touchPoint.x - closeIcon.width / 2f + dp6,
                touchPoint.y - closeIcon.height / 2f - dp6,
                borderPaint
            )
        }

        // Scales the small sampleRect up into innerRect; filtering smooths the enlarged pixels.
        canvas.drawBitmap(
            pixelBitmap,
            sampleRect,
            innerRect,
            bitmapPaint
        )

        // Rings are stroked from the inside out: the color ring on innerRect, then borders on
        // middleRect and outRect, with corner radii growing outward.
        canvas.drawRoundRect(
            innerRect,
            mStrokeRadius / 1.5f,
            mStrokeRadius / 1.5f,
            colorPaint
        )
        canvas.drawRoundRect(
            middleRect,
            mStrokeRadius / 4f,
            mStrokeRadius / 4f,
            borderPaint
        )
        canvas.drawRoundRect(
            outRect,
            mStrokeRadius,
            mStrokeRadius,
            borderPaint
        )
        //draw close icon
        canvas.drawBitmap(
            closeIcon,
            centerPoint.x - closeIcon.width / 2f + dp6,
            centerPoint.y - closeIcon.height / 2f - dp6,
            borderPaint
        )
    }

    /**
     * Samples an initial color at the middle of the region; it does nothing until pickRectF has
     * been set.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (pickRectF.isEmpty) {
            return
        }
        val pickH = pickRectF.bottom - pickRectF.top
        // Horizontal midpoint of the view in parent coordinates; shr 1 halves the sum.
        val x1 = (this.left + this.right) shr 1
        val y1 = (pickH / 2f + pickRectF.top).toInt()
        sampleRect.set(x1, y1, x1, y1)
        sampleRect.inset(-dp36.toInt(), -dp36.toInt())

        pickColorAt(x1.toFloat(), y1.toFloat())
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Stored on every event so onDraw can compare it with touchY.
        eventTouchY = event.y
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                setTouch(true)
                // Event coordinates are relative to the view; adding left and top puts them in the
                // same space as pickRectF.
                pickColorAt(event.x + this.left, event.y + this.top)
                invalidate()
                mListener?.onStop()
            }
            MotionEvent.ACTION_DOWN -> {
                // Returning false declines the whole gesture, so no further moves reach this view.
                if (touchY > 0f && event.y - DensityUtils.dp2px(70f) > touchY) {
                    visibility = GONE
                    return false
                }
                setTouch(true)
                /**
                 * Calculate the Position which color will be shown on view.
                 * @param event.x and event.y is relative View showing image
                 */
                pickColorAt(event.x + this.left, event.y + this.top)

                invalidate()
                mListener?.onStop()
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // Releasing or cancelling calls onStart, while every down and move calls onStop.
                mListener?.onStart()
                setTouch(false)
            }
        }
        // Consumes the event so later moves of the same gesture are delivered.
        return true
    }

    override fun setBitmap(mBitmapBack: Bitmap) {
        // The previous bitmap is recycled here, so this view owns each bitmap passed in and
        // callers must not use the old one afterwards.
        this.mOriginBitmap?.recycle()

        this.mOriginBitmap = mBitmapBack
        invalidate()
    }


    override fun setVisibility(visibility: Int) {
        val pickH = pickRectF.bottom - pickRectF.top
        val x1 = (this.left + this.right) shr 1
        // The condition reduces to pickH > touchY. When it holds, y1 is the middle of the screen
        // below the top inset: with a 2400 px screen and a 100 px inset, y1 is 1150.
        val y1 = if (pickH > DensityUtils.getScreenHeight(context) - (DensityUtils.getScreenHeight(context) - touchY)) {
            (DensityUtils.getScreenHeight(context) - ActivityUtils.getTopInset()) / 2
        } else {
            (pickH / 2f + pickRectF.top).toInt()
        }

        // touchPoint is set before the superclass call, so the icon position is ready for the next
        // draw.
        touchPoint.set(x1.toFloat(), y1.toFloat())
        super.setVisibility(visibility)
        if (visibility == VISIBLE) {
            fadeIn()
            // On becoming visible, the color is sampled again at the computed point.
            sampleRect.set(x1, y1, x1, y1)
            sampleRect.inset(-dp36.toInt(), -dp36.toInt())
            pickColorAt(x1.toFloat(), y1.toFloat())
        }
    }
}
