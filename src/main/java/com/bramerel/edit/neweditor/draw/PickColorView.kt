/*
 * Shows a loupe that samples a pixel colour from a bitmap under the user's finger. Touches,
 * visibility changes and size changes all go through pickColorAt. It clamps the point into
 * pickRect, reads the pixel, reports it to mListener, and sets touchRect (the sampled source
 * square) and centerPoint (the crosshair inside the loupe). onDraw then scales that square into
 * the loupe made of outRect, innerRect and insetRect. setBitmap must be called before anything is
 * sampled or drawn, and updateRects must run whenever outRect moves.
 */
package com.bramerel.edit.neweditor.draw

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.animation.AccelerateInterpolator
import androidx.core.graphics.drawable.toBitmap
import app.dispatch.SwitchLambda
import app.dispatch6.MultiTaskRunnable
import com.lanbetec.photoeditor.util.Utils
import utils.DensityUtils
import fade.FadeView
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import me.selnotec.imaging.GlobalAppState
import me.selnotec.imaging.FontProvider2

class PickColorView(private val context: Context?, @JvmField val onColorPreview: SwitchLambda, @JvmField val onColorSelected: HelperCallback) : FadeView(context) {
    private var animator: ValueAnimator? = null
    private val dp12: Float by lazy { Utils.dpToPx(App.AppUtils.getInstance(), 12f).toFloat() }
    private val dp17: Float by lazy { Utils.dpToPx(App.AppUtils.getInstance(), 17f).toFloat() }
    private val halfOutRectWidth: Float by lazy { Utils.dpToPx(App.AppUtils.getInstance(), 72f) / 2f }
    private val mColorWidth: Float by lazy { Utils.dpToPx(App.AppUtils.getInstance(), 3f).toFloat() }
    private val outRect = RectF()
    private val outRectWidth: Float by lazy { Utils.dpToPx(App.AppUtils.getInstance(), 72f).toFloat() }
    private val mStrokeRadius: Float by lazy { Utils.dpToPx(App.AppUtils.getInstance(), 5f).toFloat() } // 角半径
    private val mStrokeWidth: Float by lazy { Utils.dpToPx(App.AppUtils.getInstance(), 2f).toFloat() }
    /**
     * The side of the sampled source square: 72dp minus three 2dp strokes minus two 3dp colour
     * rings gives 60dp. This is twice dp36, so an edge-pinned square is as wide as one built
     * around the touch point.
     */
    private val dp72: Float by lazy { outRectWidth - mStrokeWidth * 3 - mColorWidth * 2 }
    /**
     * Half the sampled square: 36 - 3 - 3 = 30dp. Touch rects are grown by this amount on each
     * side, and it is the distance from a pickRect edge at which edge pinning starts.
     */
    private val dp36: Double by lazy { halfOutRectWidth - mStrokeWidth * 1.5 - mColorWidth }
    private val dp3: Float by lazy { Utils.dpToPx(App.AppUtils.getInstance(), 3f).toFloat() }
    private val innerRect = RectF()
    private val dp6: Float by lazy { Utils.dpToPx(App.AppUtils.getInstance(), 6f).toFloat() }
    private val colorPaint = Paint().apply {
        strokeWidth = mColorWidth
        isAntiAlias = true
        style = Paint.Style.STROKE
    }
    /** Fades the picker out; [ColorPickerListener] posts it one second after the last step. */
    @JvmField val hideRunnable = Runnable { fadeOut() }
    private val centerPoint = PointF()
    private val startPoint = PointF()
    private val insetRect = RectF()
    private val touchRect = Rect()
    private val touchPoint = PointF()
    /**
     * Called with the new value on every setVisibility call, after the superclass has applied it.
     */
    var visibleListener: (Int) -> Unit = { }
    private val paintMosaic by lazy(LazyThreadSafetyMode.NONE) {
        Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            strokeWidth = mStrokeWidth
        }
    }
    private var pickBitmap: Bitmap? = null
    private val textFunction: FontProvider2? by lazy(ColorAbsorbViewTextFunctionClosure2)

    private val borderPaint by lazy {
        Paint().apply {
            color = android.graphics.Color.parseColor("#f1f1f1")
            isAntiAlias = true
            strokeWidth = mStrokeWidth
            style = android.graphics.Paint.Style.STROKE
        }
    }
    private val bitmapPaint = Paint().apply {
        isFilterBitmap = true
        isDither = true
    }
    private var touchEnabled = true
    /**
     * Touch points are clamped into this rect and then used directly as pixel coordinates of the
     * sampled bitmap. Its coordinates must therefore fall inside that bitmap, or getPixel throws.
     */
    var pickRect: RectF = RectF()
    var eventTouchY = 0f
    private val iconBitmap: Bitmap

    init {
        mListener = ColorPickerListener(this)
        setOnColorChangedListener(mListener)
        fadeIn()
        // 标记图标：优先使用文字功能提供的图标，失败时使用默认图标
        iconBitmap = runCatching {
            val iconRes = textFunction?.getFont(GlobalAppState.app.baseContext)?.colorRes
            // If the provider, the font or its colour resource is null, the !! operators throw
            // here, and runCatching falls back to the default target icon.
            getContext().getDrawable(iconRes!!)!!.toBitmap()
        }.getOrElse {
            getContext().getDrawable(R.drawable.pick_color_target)!!.toBitmap()
        }
        // 扩展区域（白色边框的外缘）
        outRect.set(dp12, dp12, dp12 + outRectWidth, dp12 + outRectWidth)
        // The 72dp square placed 12dp from the top-left corner only sets outRect. The centre,
        // crosshair start and inner rects come from this call.
        updateRects()
    }

    override fun setVisibility(visibility: Int) {
        val pickHeight = pickRect.bottom - pickRect.top
        // This is the horizontal midpoint of the view's position in its parent: left 0 and right
        // 1080 give 540. Vertically the point goes to the middle of pickRect.
        val curTouchX = (left + right) shr 1
        val curTouchY = ((pickHeight / 2f) + pickRect.top).toInt()
        touchPoint.set(curTouchX.toFloat(), curTouchY.toFloat())
        super.setVisibility(visibility)
        visibleListener(visibility)
        // Whenever the view becomes visible, the colour is re-sampled at that centred point, so
        // the first colour shown does not depend on a previous touch.
        if (visibility == VISIBLE) {
            fadeIn()
            touchRect.set(curTouchX, curTouchY, curTouchX, curTouchY)
            touchRect.inset(-dp36.toInt(), -dp36.toInt())
            pickColorAt(curTouchX.toFloat(), curTouchY.toFloat())
        }
    }

    private fun animateTo(startX: Float, endX: Float) {
        // While a slide is running, new requests are dropped, so repeated overlap hits during a
        // drag do not restart the animation.
        if (animator != null && animator!!.isRunning) return
        animator = ValueAnimator.ofFloat(startX, endX).apply {
            duration = 200
            interpolator = AccelerateInterpolator()
            addUpdateListener { animation: ValueAnimator ->
                val value = animation.animatedValue as Float
                // Only the horizontal position changes. Each frame recomputes the dependent rects
                // and the crosshair start point from the new outRect.
                outRect.set(value, outRect.top, value + outRectWidth, outRect.bottom)
                updateRects()
                invalidate()
            }
            start()
        }
    }

    fun setTouchY(y: Int) {
    }

    private fun pickColorAt(x: Float, y: Float) {
        if (mOriginBitmap == null || mOriginBitmap!!.isRecycled) return
        try {
            // Out-of-range points are pulled one pixel inside the bounds. With pickRect.left =
            // 100, x = 50 becomes 101, while x = 100 itself is kept.
            var targetX = if (x < pickRect.left) pickRect.left + 1 else x
            if (x > pickRect.right) targetX = pickRect.right - 1
            var targetY = if (y < pickRect.top) pickRect.top + 1 else y
            if (y > pickRect.bottom) targetY = pickRect.bottom - 1
            // If a separate pick bitmap is set, it is read first. Otherwise the displayed bitmap
            // is used.
            val color = pickBitmap?.run {
                getPixel(targetX.toInt(), targetY.toInt())
            } ?: mOriginBitmap!!.getPixel(targetX.toInt(), targetY.toInt())
            colorPaint.color = color
            this.color = color
            mListener?.onFadeStart(color)
            touchPoint.set(targetX, targetY)
            touchRect.set(targetX.toInt(), targetY.toInt(), targetX.toInt(), targetY.toInt())
            touchRect.inset(-dp36.toInt(), -dp36.toInt())
            // The crosshair starts at the loupe centre. Near an edge, the source square is pinned
            // to pickRect, so the crosshair moves off-centre to stay over the real pixel.
            centerPoint.set(startPoint.x, startPoint.y)
            //left
            if (targetX <= pickRect.left + dp36.toInt()) {
                // Worked example with dp36 = 30px and pickRect.left = 0: targetX = 10 moves the
                // crosshair 20px left of centre, and touchRect spans x 0 to 60.
                centerPoint.x = startPoint.x - (dp36.toInt() - (targetX - pickRect.left))
                touchRect.set(pickRect.left.toInt(), touchRect.top, pickRect.left.toInt() + dp72.toInt(), touchRect.bottom)
            }
            //top
            if (targetY <= pickRect.top + dp36.toInt()) {
                centerPoint.y = startPoint.y - (dp36.toInt() - (targetY - pickRect.top.toInt()))
                touchRect.set(touchRect.left, pickRect.top.toInt(), touchRect.right, pickRect.top.toInt() + dp72.toInt())
            }
            //right
            if (targetX >= (pickRect.right - dp36.toInt())) {
                centerPoint.x = dp36.toInt() - (pickRect.right.toInt() - targetX) + startPoint.x
                touchRect.set(pickRect.right.toInt() - dp72.toInt(), touchRect.top, pickRect.right.toInt(), touchRect.bottom)
            }
            //bottom
            if (targetY >= (pickRect.bottom - dp36.toInt())) {
                centerPoint.y = dp36.toInt() - (pickRect.bottom - targetY) + startPoint.y
                touchRect.set(touchRect.left, pickRect.bottom.toInt() - dp72.toInt(), touchRect.right, pickRect.bottom.toInt())
            }

            val outRect = outRect

            // Tests the four diagonal points offset by the stroke width plus 10px from the touch
            // point. If any of them falls inside the loupe, the finger is treated as covering it.
            val overlap10 = outRect.run { contains(touchPoint.x - (mStrokeWidth + 10), touchPoint.y + (mStrokeWidth + 10)) } || outRect.run { contains(touchPoint.x - (mStrokeWidth + 10), touchPoint.y - (mStrokeWidth + 10)) } || outRect.run { contains(touchPoint.x + (mStrokeWidth + 10), touchPoint.y + (mStrokeWidth + 10)) } || outRect.run { contains(touchPoint.x + (mStrokeWidth + 10), touchPoint.y - (mStrokeWidth + 10)) }

            if (overlap10) {
                // A left edge at or before `dp17` counts as the left side, and any other position
                // counts as the right side.
                if (outRect.left <= dp17) {
                    // 在左侧 → 往右移动
                    animateTo(outRect.left, DensityUtils.getScreenWidth(context) - outRect.width() - dp17)
                } else {
                    // 在右侧 → 往左移动
                    animateTo(DensityUtils.getScreenWidth(context) - outRect.width() - dp17, dp17)
                }
            }

        } catch (e: Exception) {
            // Any exception, for example from getPixel outside the bitmap, is swallowed. If it
            // happens at the read, the previous colour and positions stay unchanged.
            e.message
        }

    }

    private fun updateRects() {
        val cx = outRect.centerX()
        val cy = outRect.centerY()
        centerPoint.set(cx, cy)
        // startPoint keeps the neutral crosshair position that pickColorAt resets centerPoint to
        // before applying any edge shift.
        startPoint.set(centerPoint)

        // This is half the border stroke plus half the colour ring: 1dp + 1.5dp = 2.5dp. Each
        // inset therefore moves inward by one full stroke centre line.
        val border = mStrokeWidth / 2f + mColorWidth / 2f

        innerRect.set(outRect)
        innerRect.inset(border, border)

        insetRect.set(innerRect)
        insetRect.inset(border, border)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Without a usable bitmap, only what the superclass draws appears.
        if (mOriginBitmap == null || mOriginBitmap!!.isRecycled) return

        // The target icon is drawn 6dp right of and 6dp above the touch point, so it is not
        // centred exactly on the finger.
        val iconX = touchPoint.x - (iconBitmap.width / 2f) + dp6
        val iconY = touchPoint.y - (iconBitmap.height / 2f) - dp6

        //draw target markup in touching point position
        canvas.drawBitmap(iconBitmap, iconX, iconY, borderPaint)
        // 1. 绘制背景（采样图像扩大版）
        canvas.drawRect(innerRect, paintMosaic)
        // Scales the roughly 60dp source square from mOriginBitmap into the roughly 67dp
        // innerRect, which forms the magnified preview.
        canvas.drawBitmap(mOriginBitmap!!, touchRect, innerRect, bitmapPaint)

        // 2. 内边框，只围绕颜色区域
        canvas.drawRoundRect(innerRect, mStrokeRadius / 1.5f, mStrokeRadius / 1.5f, colorPaint)

        // 3. 中间白色区域
        canvas.drawRoundRect(insetRect, mStrokeRadius / 4f, mStrokeRadius / 4f, borderPaint)

        // 4. 最外层白边
        canvas.drawRoundRect(outRect, mStrokeRadius, mStrokeRadius, borderPaint)

        // The same icon is drawn inside the loupe at the crosshair, shifted by the same 6dp
        // offsets.
        canvas.drawBitmap(iconBitmap, (centerPoint.x - (iconBitmap.width / 2f) + dp6), (centerPoint.y - (iconBitmap.height / 2f) - dp6), borderPaint)
    }

    override fun setBitmap(mBitmapBack: Bitmap) {
        // Only the reference is stored. If this bitmap is later recycled, sampling and drawing
        // stop, because both methods check isRecycled.
        mOriginBitmap = mBitmapBack
        invalidate()
    }

    fun setScaleBitmap(scaleBitmap: Boolean) {
    }

    fun setPickRectF(rect: RectF) {
        // Cancels a pending fade-out so the picker stays up while a new area is set. The RectF is
        // kept by reference, so later changes the caller makes to it take effect here.
        removeCallbacks(hideRunnable)
        pickRect = rect
    }

    fun setPickBitmap(bitmap: Bitmap?) {
        // Passing null makes pickColorAt fall back to mOriginBitmap.
        pickBitmap = bitmap
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // 拾色框还没设置位置时，不初始化采样
        if (pickRect.isEmpty) return
        val pickHeight = pickRect.bottom - pickRect.top
        val curTouchX = (left + right) shr 1
        val curTouchY = (pickRect.top + (pickHeight / 2f)).toInt()

        touchRect.set(curTouchX, curTouchY, curTouchX, curTouchY)
        touchRect.inset(-dp36.toInt(), -dp36.toInt())
        // On resize, the colour is re-sampled at the centre of pickRect, just as setVisibility
        // does when the view becomes visible.
        pickColorAt(curTouchX.toFloat(), curTouchY.toFloat())
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The y value is recorded for every event, before touchEnabled is checked.
        eventTouchY = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (touchEnabled) {
                    setTouch(true)
                    if (alphaAnimator != null) {
                        alphaAnimator?.cancel()
                        // Assigning VISIBLE runs the setVisibility override, which first samples
                        // at the centre. The pickColorAt call below then replaces that with the
                        // finger position.
                        visibility = VISIBLE
                    }
                    pickColorAt(event.x, event.y)
                    invalidate()
                    mListener?.onFadeStart(color)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // 滑动时更新矩形位置和颜色
                if (touchEnabled) {
                    setTouch(true)
                    pickColorAt(event.x, event.y)
                    invalidate()
                    mListener?.onFadeStart(color)
                }
            }
            // Lifting or cancelling reports the final colour through onFadeStep instead of
            // onFadeStart. touchEnabled is then set back to true for the next gesture.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (touchEnabled) {
                    mListener?.onFadeStep(color)
                    setTouch(false)

                }
                touchEnabled = true
            }
        }
        // Every event is consumed, so touches never reach views underneath while this view
        // receives them.
        return true
    }

}
