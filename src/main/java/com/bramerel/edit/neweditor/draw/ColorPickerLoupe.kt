/*
 * Draws a round magnifier loupe over an image and picks colours from it by touch. Each touch is
 * clamped into pickRect, and the colour is read from pickBitmap, or from mOriginBitmap when
 * pickBitmap is null. The colour goes to mListener: onFadeStart while dragging and onFadeStep on
 * release. pickColorAt sets touchPoint, centerPoint and magnifierRect, and onDraw reads them to
 * draw the enlarged source square in the inner ring. setBitmap and setPickRectF must be called
 * before the view is shown, because sampling stops at once without a bitmap and the clamping uses
 * pickRect.
 */
package com.bramerel.edit.neweditor.draw

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.core.graphics.drawable.toBitmap
import fade.FadeView
import com.bramerel.edit.EditorActivity
import appcontext.AppContextHolder
import me.selnotec.imaging.FontProvider2
import np.NPFog
import app.media.tasks.ClickListenerFactory
import utils.DensityUtils

/**
 * activity is read only for the screen width that sets where the loupe slides to.
 */
class ColorPickerLoupe(
    private val activity: EditorActivity,
    val callback: ColorModeCallback,
    val paintSettings: ClickListenerFactory,
) : FadeView(activity) {

    /**
     * animateTo checks this to ignore slide requests while a slide is still running.
     */
    private var widthAnimator: ValueAnimator? = null

    //取色的bitmap
    var pickBitmap: Bitmap? = null

    //颜色(内环)区域
    val innerRect = RectF()

    // 色盘中显示的颜色
    val colorPaint = Paint()

    // 中心点位置
    val centerPoint = PointF()

    // 锚点位置
    val anchorPoint = PointF()

    // 放大镜绘制矩形
    val magnifierRect = Rect()

    // 当前触点值
    val touchPoint = PointF()
    /**
     * Gray stroke for both rings; it is also passed when drawing the icon bitmap.
     */
    val borderPaint = Paint()

    //内外边框区域(外环)
    val outerRect = RectF()

    //两环中间的区域
    val innerBorderRect = RectF()
    /**
     * Filtering smooths the small magnifierRect region when it is scaled up into innerRect.
     */
    val bitmapPaint = Paint()
    /**
     * Edge margin used for both slide targets in pickColorAt.
     */
    private val dp17: Float by lazy { DensityUtils.dpToPx(context, 17f).toFloat() } // 左上角位置

    private val dp12: Float by lazy { DensityUtils.dpToPx(context, 12f).toFloat() }
    private val dp3 by lazy { DensityUtils.dpToPx(context, 3f).toFloat() }
    /**
     * Half the side of the sampled source square. For a 70 px ring with a 6 px stroke and a 3 px
     * colour width it is 35 − 9 − 3 = 23.
     */
    private val dp36: Double by lazy { halfOutRectWidth - mStrokeWidth * 1.5 - mColorWidth }
    private val dp6 by lazy { DensityUtils.dpToPx(context, 6f).toFloat() }
    /**
     * Always equals 2 × dp36 by the formula (46 in the example above), so a source square pinned
     * to an edge has the same size as a centred one.
     */
    private val dp72: Float by lazy { outRectWidth - mStrokeWidth * 3 - mColorWidth * 2 }
    private val halfOutRectWidth: Float by lazy { (outRectWidth / 2) }
    private val mColorWidth by lazy { DensityUtils.dpToPx(context, 3f).toFloat() }
    /**
     * Half the outer diameter, so outerRect is drawn as a circle. The inner rings use a third and
     * a quarter of this value as their corner radius.
     */
    private val mStrokeRadius by lazy { outRectWidth * 0.5f }
    private val mStrokeWidth by lazy { DensityUtils.dpToPx(context, 6f).toFloat() }
    //外环直径
    private val outRectWidth: Float by lazy { DensityUtils.dpToPx(context, 70f).toFloat() }

    // 可取色的区域
    private var pickRect = RectF()
    private val textFunction: FontProvider2? by lazy(ColorAbsorbViewTextFunctionClosure2)

    /**
     * Marker drawn twice in onDraw: once at the touch point on the image and once at the matching
     * point inside the loupe.
     */
    val iconBitmap: Bitmap


    /**
     * outerRect must be placed before updateRects, because updateRects derives every other
     * rectangle and both points from outerRect.
     */
    init {
        mListener = LoupeColorListener(this)

        // 设置监听器
        setOnColorChangedListener(mListener)

        fadeIn()
        // Any failure here, including a null provider or a null colorRes hitting !!, falls back to
        // a fixed drawable resource.
        iconBitmap = runCatching {
            val d = context.getDrawable(
                textFunction?.getFont(AppContextHolder.get().baseContext)?.colorRes!!
            )
            d!!.toBitmap()
        }.getOrElse {
            context.getDrawable(NPFog.d(2124536650))!!.toBitmap()
        }
        borderPaint.apply {
            color = Color.parseColor("#f1f1f1")
            isAntiAlias = true
            strokeWidth = mStrokeWidth
            style = Paint.Style.STROKE
        }

        colorPaint.apply {
            strokeWidth = mColorWidth
            isAntiAlias = true
            style = Paint.Style.STROKE
        }

        bitmapPaint.apply {
            isFilterBitmap = true
            isDither = true
        }

        // The loupe starts dp12 from the top-left corner. Slides later change only its horizontal
        // position.
        outerRect.set(
            dp12,
            dp12,
            dp12 + outRectWidth,
            dp12 + outRectWidth)
        updateRects()
    }

    /**
     * A default Paint fills with opaque black, so transparent source pixels show black inside the
     * loupe.
     */
    private val paintMosaic by lazy(LazyThreadSafetyMode.NONE) {
        Paint()
    }

    /**
     * setPickRectF removes any pending post of this runnable.
     */
    val pendingRunnable = Runnable {
        invalidate()
    }

    /**
     * Called from setVisibility with every new visibility value, after the superclass has applied
     * it.
     */
    var visibleListener: (Int) -> Unit = {

    }

    /**
     * Moves outerRect.left from start to end over 200 ms. Each frame keeps the ring's width,
     * recomputes the inner rectangles and redraws.
     */
    private fun animateTo(start: Float, end: Float) {
        if (widthAnimator?.isRunning == true) return// 正在动画中，跳过

        val animator = ValueAnimator.ofFloat(start, end).apply {
            duration = 200
            interpolator = AccelerateInterpolator()
            addUpdateListener {
                val animatedValue = it.animatedValue as Float // 动画当前值
                outerRect.set(animatedValue, outerRect.top, animatedValue + outRectWidth, outerRect.bottom)
                updateRects()
                invalidate()
            }
        }
        animator.start()
        widthAnimator = animator
    }

    /**
     * 根据坐标选取颜色 并确保点显示在显示区域中
     *
     * @param touchX 触摸位置
     * @param touchY 触摸位置
     */
    fun pickColorAt(touchX: Float, touchY: Float) {
        if (mOriginBitmap == null || mOriginBitmap!!.isRecycled) return
        try {
            // 0. 缓存全局变量
            val rect = pickRect
            val touch = touchPoint
            val center = centerPoint
            val anchor = anchorPoint
            val rectF = magnifierRect

            // 1. 颜色边界裁剪
            var clampedX = if (touchX < rect.left) rect.left + 1 else touchX
            if (touchX > rect.right) clampedX = rect.right - 1
            var clampedY = if (touchY < rect.top) rect.top + 1 else touchY
            if (touchY > rect.bottom) clampedY = rect.bottom - 1

            // 2. 更新颜色
            val color = pickBitmap?.getPixel(clampedX.toInt(), clampedY.toInt())
                ?: mOriginBitmap!!.getPixel(clampedX.toInt(), clampedY.toInt())
            colorPaint.color = color
            this.color = color
            mListener?.onFadeStart(color)

            // 3. 更新触摸点
            touch.set(clampedX, clampedY)
            // Builds a source square of side 2 × dp36 centred on the touch; onDraw scales it into
            // innerRect.
            magnifierRect.set(touch.x.toInt(), touch.y.toInt(), touch.x.toInt(), touch.y.toInt())
            rectF.inset(-dp36.toInt(), -dp36.toInt())

            // 4. 根据位置调整中心
            center.set(anchor.x, anchor.y)
            if (clampedX <= rect.left + dp36.toInt()) {
                center.x = anchor.x - (dp36.toInt() - (clampedX - rect.left))
                rectF.set(rect.left.toInt(), rectF.top, rect.left.toInt() + dp72.toInt(), rectF.bottom)
            }

            if (clampedY <= rect.top + dp36.toInt()) {
                center.y = anchor.y - (dp36.toInt() - (clampedY - rect.top.toInt()))
                rectF.set(rectF.left, rect.top.toInt(), rectF.right, rect.top.toInt() + dp72.toInt())
            }

            // The right and bottom checks run after the left and top ones. In a pickRect narrower
            // than dp72, the right or bottom pinning therefore wins.
            if (clampedX >= rect.right - dp36.toInt()) {
                center.x = anchor.x + (dp36.toInt() - (rect.right.toInt() - clampedX))
                rectF.set(rect.right.toInt() - dp72.toInt(), rectF.top, rect.right.toInt(), rectF.bottom)
            }

            if (clampedY >= rect.bottom - dp36.toInt()) {
                center.y = anchor.y + (dp36.toInt() - (rect.bottom - clampedY))
                rectF.set(rectF.left, rect.bottom.toInt() - dp72.toInt(), rectF.right, rect.bottom.toInt())
            }

            // 5. 更新外框值
            val touchOffset = mStrokeWidth + 10
            if (outerRect.contains(touch.x - touchOffset, touch.y + touchOffset) || outerRect.contains(
                    touch.x - touchOffset,
                    touch.y - touchOffset
                ) || outerRect.contains(touch.x + touchOffset, touch.y + touchOffset) || outerRect.contains(
                    touch.x + touchOffset,
                    touch.y - touchOffset
                )
            ) {
                // The loupe sits either at or before dp17 from the left or at dp17 from the right; a
                // finger that reaches it makes it slide to the other side.
                if (outerRect.left <= dp17) {
                    // Right-hand target: with a 1080 px screen, a 70 px ring and dp17 = 17, the
                    // left edge ends at 993.
                    animateTo(outerRect.left, DensityUtils.getScreenWidth(activity) - outerRect.width() - dp17)
                } else {
                    animateTo(DensityUtils.getScreenWidth(activity) - outerRect.width() - dp17, dp17)
                }
            }
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Nothing is drawn without a usable mOriginBitmap. Draw order: marker on the image, black
     * backdrop, enlarged region, colour ring, inner border, outer border, then the marker inside
     * the loupe. The dp6 offsets move each marker up and to the right of its point.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mOriginBitmap != null && !mOriginBitmap!!.isRecycled) {
            canvas.drawBitmap(
                iconBitmap,
                touchPoint.x - iconBitmap.width / 2f + dp6,
                touchPoint.y - iconBitmap.height / 2f - dp6,
                borderPaint
            )
            canvas.drawRect(innerRect, paintMosaic)
            canvas.drawBitmap(
                mOriginBitmap!!,
                magnifierRect,
                innerRect,
                bitmapPaint
            )
            canvas.drawRoundRect(
                innerRect,
                mStrokeRadius / 1.5f,
                mStrokeRadius / 1.5f,
                colorPaint
            )
            canvas.drawRoundRect(
                innerBorderRect,
                mStrokeRadius / 4f,
                mStrokeRadius / 4f,
                borderPaint
            )
            canvas.drawRoundRect(
                outerRect,
                mStrokeRadius,
                mStrokeRadius,
                borderPaint)
            canvas.drawBitmap(
                iconBitmap,
                centerPoint.x - iconBitmap.width / 2f + dp6,
                centerPoint.y - iconBitmap.height / 2f - dp6,
                borderPaint
            )
        }
    }


    /**
     * Once pickRect is set, samples at the view's horizontal middle (taken from left and right in
     * parent coordinates) and at pickRect's vertical middle. For example, left 0, right 1080, top
     * 200 and bottom 1000 give (540, 600).
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (pickRect.isEmpty) {
            return
        }
        val height = pickRect.bottom - pickRect.top
        val x = (this.left + this.right) shr 1
        val y = (height / 2f + pickRect.top).toInt()
        magnifierRect.set(x, y, x, y)
        magnifierRect.inset(-dp36.toInt(), -dp36.toInt())
        pickColorAt(x.toFloat(), y.toFloat())
    }

    /**
     * Overwritten by every event, even when touchEnabled is false.
     */
    var eventTouchY = 0f

    /**
     * When false, the current gesture is ignored. Up or cancel sets it back to true, so only one
     * gesture is skipped.
     */
    var touchEnabled: Boolean = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        eventTouchY = event.y
        return when (event.action) {
            // A touch cancels a running fade and forces the view visible before sampling.
            MotionEvent.ACTION_DOWN -> {
                if (touchEnabled) {
                    setTouch(true)
                    if (alphaAnimator != null) {
                        alphaAnimator?.cancel()
                        this.visibility = View.VISIBLE
                    }
                    pickColorAt(event.x, event.y)
                    invalidate()
                    // pickColorAt has usually reported the colour already; this call sends it
                    // again, including when sampling stopped early with the old colour.
                    mListener?.onFadeStart(this.color)
                }
                true
            }
            MotionEvent.ACTION_MOVE -> {
                if (touchEnabled) {
                    setTouch(true)
                    pickColorAt(event.x, event.y)
                    invalidate()
                    mListener?.onFadeStart(this.color)
                }
                true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (touchEnabled) {
                    // On release the final colour goes to onFadeStep instead of onFadeStart.
                    mListener?.onFadeStep(this.color)
                    setTouch(false)
                }
                touchEnabled = true
                true
            }
            else -> true
        }
    }

    /**
     * Keeps the caller's RectF itself, so later changes the caller makes to it move the clamping
     * bounds.
     */
    fun setPickRectF(rect: RectF) {
        removeCallbacks(pendingRunnable)
        pickRect = rect
    }

    fun setScaleBitmap(scaleBitmap: Boolean) {

    }

    fun setTouchY(y: Int) {
    }

    /**
     * This bitmap is both the magnified source and the sampling fallback; onDraw skips everything
     * while it is null or recycled.
     */
    override fun setBitmap(mBitmapBack: Bitmap) {
        mOriginBitmap = mBitmapBack
        invalidate()
    }

    /**
     * touchPoint is reset to pickRect's centre before the superclass runs. Only VISIBLE also fades
     * in and samples there, which moves the loupe contents to that point.
     */
    override fun setVisibility(visibility: Int) {
        val height = pickRect.bottom - pickRect.top
        val x = (this.left + this.right) shr 1
        val y = (height / 2f + pickRect.top).toInt()
        touchPoint.set(x.toFloat(), y.toFloat())
        super.setVisibility(visibility)
        visibleListener.invoke(visibility)
        if (visibility == View.VISIBLE) {
            fadeIn()
            magnifierRect.set(x, y, x, y)
            magnifierRect.inset(-dp36.toInt(), -dp36.toInt())
            pickColorAt(x.toFloat(), y.toFloat())
        }
    }

    /**
     * 一起更新
     */
    fun updateRects() {
        val cx = outerRect.centerX()
        val cy = outerRect.centerY()
        centerPoint.set(cx, cy)
        anchorPoint.set(centerPoint)
        val borderHalf = mStrokeWidth / 2f
        val colorHalf = mColorWidth / 2f
        val offset = borderHalf + colorHalf

        // 颜色区域 内环
        innerRect.set(outerRect)
        innerRect.inset(offset, offset)
        innerBorderRect.set(innerRect)
        innerBorderRect.inset(offset, offset)
    }

    /**
     * moveOuterRect does the same per-frame work as the update listener inside animateTo, for a
     * given loupe.
     */
    companion object {
        /** A slide step of animateTo: puts outerRect's left edge at the animated value and redraws. */
        fun moveOuterRect(loupe: ColorPickerLoupe, animator: ValueAnimator) {
            val animatedValue = animator.animatedValue as Float
            loupe.outerRect.set(animatedValue, loupe.outerRect.top, animatedValue + loupe.outRectWidth, loupe.outerRect.bottom)
            loupe.updateRects()
            loupe.invalidate()
        }
    }
}
