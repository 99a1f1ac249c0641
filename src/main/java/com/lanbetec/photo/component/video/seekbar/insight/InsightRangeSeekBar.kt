/*
 * Draws a two-thumb range bar with thin strips along the top and bottom of the range between the
 * thumbs, optional shading outside that range, and an indicator drawable kept between the thumbs'
 * inner edges. onSizeChanged fixes the strips' vertical place and the indicator's vertical bounds.
 * onDraw and positionIndicator recompute the horizontal places from thumb progress.
 * handleTouchEvent claims a press only in the band between the thumbs at the indicator's height.
 * The gesture then moves the indicator through updateProgressFromEvent, which reports a fraction
 * of progressWidth to the listener in start, change and end callbacks.
 */
package com.lanbetec.photo.component.video.seekbar.insight

import rangeseekbar.BaseRangeSeekBar
import rangeseekbar.SeekThumb

import indicator.OnIndicatorChangeListener

import resources.Styleable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent

class InsightRangeSeekBar(
    context: Context,
    attrs: AttributeSet?
) : BaseRangeSeekBar(context, attrs, 0) {

    private val insightPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val topInsightRect = RectF()
    private val bottomInsightRect = RectF()


    private var insightColor = 0
    private var activeInsightColor = 0
    private var insightInset = 0
    private var indicatorDrawable: Drawable? = null

    var isIndicatorActivate = false
        set(activate) {
            field = activate
            invalidate()
        }
    private var indicatorChangeListener: OnIndicatorChangeListener? = null
    var isTouchOnIndicator = false
        private set
    private var mShadowStripColor = 0

    var shadowStripTopPx = 0
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    var shadowStripBottomPx = 0
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    /**
     * Zero when no indicator drawable is set.
     */
    private val indicatorHeight: Float
        get() {
            val indicatorDrawable = this.indicatorDrawable
            return indicatorDrawable?.intrinsicHeight?.toFloat() ?: 0f
        }

    /**
     * The bar is never reported shorter than the indicator drawable.
     */
    override fun getRawHeight(): Float {
        return super.getRawHeight().coerceAtLeast(indicatorHeight)
    }

    /**
     * A null thumb is ignored. When seekBarMode is 2, the other thumb mirrors the pressed thumb's
     * active state.
     */
    override fun setSeekThumbState(pressed: Boolean, seekThumb: SeekThumb?) {
        if (seekThumb == null) {
            return
        }
        seekThumb.setActive(pressed)
        if (seekBarMode == 2) {
            if (seekThumb == mLeftSeekThumb) {
                mRightSeekThumb
            } else {
                mLeftSeekThumb
            }.setActive(pressed)
        }
    }

    fun setOnIndicatorChangeListener(onIndicatorChangeListener: OnIndicatorChangeListener) {
        this.indicatorChangeListener = onIndicatorChangeListener
    }

    /**
     * The left thumb's state stands for both thumbs. If it already matches, nothing changes and
     * nothing is redrawn.
     */
    fun setThumbActivated(isActivate: Boolean) {
        if (mLeftSeekThumb.isActive == isActivate) {
            return
        }
        mLeftSeekThumb.setActive(isActivate)
        mRightSeekThumb.setActive(isActivate)
        invalidate()
    }

    /**
     * NaN maps to 0 and either infinity maps to 1, and other values are clamped to 0..1. Example:
     * progressWidth 500, mProgressLeft 20 and f 0.5 give x 270, which is then held between
     * insightLeft and insightRight. If insightLeft is greater than insightRight, insightRight
     * wins.
     */
    fun setProgressFraction(f: Float) {
        val fraction = when {
            f.isNaN() -> 0.0f
            f.isInfinite() -> 1.0f
            else -> f.coerceAtMost(1.0f).coerceAtLeast(0.0f)
        }

        positionIndicator(
            (this.progressWidth * fraction + mProgressLeft)
                .coerceAtLeast(this.insightLeft)
                .coerceAtMost(this.insightRight)
        )
    }

    /**
     * Bounds start at the origin at intrinsic size. onSizeChanged sets the real vertical place
     * later. The callback lets invalidateDrawable redraw this view when the drawable changes.
     */
    fun setIndicatorDrawable(drawable: Drawable) {
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.callback = this
        this.indicatorDrawable = drawable
    }

    /**
     * Centers the drawable horizontally on x and keeps its vertical bounds. Example: a 24px-wide
     * indicator at x=100 spans 88 to 112. Does nothing without a drawable.
     */
    fun positionIndicator(f: Float) {
        val drawable = indicatorDrawable ?: return

        val width = drawable.intrinsicWidth.toFloat()
        val left = (f - width / 2.0f).toInt()
        val right = left + drawable.intrinsicWidth

        val top = drawable.bounds.top
        val bottom = drawable.bounds.bottom

        drawable.setBounds(left, top, right, bottom)
        invalidate()
    }


    /**
     * Right edge of the left thumb at its current progress, and the lowest x the indicator may
     * take.
     */
    private val insightLeft: Float
        get() = mLeftSeekThumb.left + mLeftSeekThumb.thumbWidth() + progressWidth * mLeftSeekThumb.progress

    /**
     * Left edge of the right thumb at its current progress, and the highest x the indicator may
     * take.
     */
    private val insightRight: Float
        get() = mRightSeekThumb.left + progressWidth * mRightSeekThumb.progress

    init {
        val obtainStyledAttributes =
            getContext().obtainStyledAttributes(attrs, Styleable.InsightRangeSeekBar)

        // A failure while reading attributes is only printed. The array is still recycled below,
        // and the fields keep whatever was read before the failure.
        try {
            insightColor = obtainStyledAttributes.getColor(1, -1)
            activeInsightColor =
                obtainStyledAttributes.getColor(1, Color.TRANSPARENT)
            insightInset = obtainStyledAttributes.getDimensionPixelSize(2, 1)
            mShadowStripColor = obtainStyledAttributes.getColor(4, 0)

            val drawable = obtainStyledAttributes.getDrawable(3)

            if (drawable != null) {
                setIndicatorDrawable(drawable)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        obtainStyledAttributes.recycle()

        setMActiveRequiredFlag(1)
        setMTouchExchangeEnabled(false)
    }

    /**
     * When a thumb drag ends, the indicator snaps back to the left edge of the range.
     */
    override fun onDragStateChanged(isDragging: Boolean) {
        if (!isDragging) {
            positionIndicator(this.insightLeft)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val top = mLeftSeekThumb.top
        val bottom = mLeftSeekThumb.bottom
        val bottom2 = insightInset + top
        // Each strip is insightInset thick, one along the thumb's top edge and one along its
        // bottom edge. Their horizontal extents set here are replaced in onDraw.
        topInsightRect[mProgressLeft.toFloat(), top.toFloat(), progressRight.toFloat()] =
            bottom2.toFloat()
        bottomInsightRect[mProgressLeft.toFloat(), (bottom - insightInset).toFloat(), progressRight.toFloat()] =
            bottom.toFloat()

        val drawable = indicatorDrawable
        if (drawable != null) {
            // Centers the indicator vertically. Example: h 60 and indicator height 40 give top 10
            // and bottom 50. Horizontally it starts centered on insightLeft.
            val f = ((h.toFloat()) - indicatorHeight) / 2.0f
            val indicatorHeight = indicatorHeight + f

            val startX = ((insightLeft) - drawable.intrinsicWidth / 2.0f).toInt()
            drawable.setBounds(
                startX,
                f.toInt(),
                drawable.intrinsicWidth + startX,
                indicatorHeight.toInt()
            )
        }
    }

    override fun handleTouchEvent(motionEvent: MotionEvent): Boolean {
        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // With the thumbs active, a press on either thumb is not claimed here.
                if (mLeftSeekThumb.isActive && (mLeftSeekThumb.contains(
                        motionEvent.x,
                        motionEvent.y
                    ) || mRightSeekThumb.contains(
                        motionEvent.x,
                        motionEvent.y
                    ))
                ) {
                    return false
                }

                val indicatorDrawable = this.indicatorDrawable ?: return false

                // Hit area: the indicator's vertical bounds stretched across the whole range
                // between the thumbs, so a press anywhere in that band is claimed.
                val indicatorHitRect = RectF(indicatorDrawable.bounds).apply {
                    left = insightLeft
                    right = insightRight
                    inset(0f - 0.0f, 0f)
                }

                if (!indicatorHitRect.contains(
                        motionEvent.x,
                        motionEvent.y
                    )
                ) {
                    return false
                }

                val visualRect = RectF(indicatorDrawable.bounds).apply {
                    val centerX = centerX()
                    left = centerX - indicatorDrawable.intrinsicWidth / 2.0f
                    right = centerX + indicatorDrawable.intrinsicWidth / 2.0f
                }

                // Tested against mTouchDownX/mTouchDownY rather than this event's coordinates.
                this.isTouchOnIndicator = visualRect.contains(mTouchDownX, mTouchDownY)

                // Taking the indicator deactivates the thumbs, both of them when seekBarMode is 2,
                // and tells the thumb listener.
                if (mLeftSeekThumb.isActive) {
                    mLeftSeekThumb.setActive(false)
                    if (seekBarMode == 2) {
                        mRightSeekThumb.setActive(false)
                    }
                    mSeekThumbListener?.onSeekThumbDeactivated(mLeftSeekThumb)
                }

                indicatorChangeListener?.onIndicatorTouchStart(this)

                // A press off the indicator jumps it to the touch x right away and reports the new
                // progress.
                if (!this.isTouchOnIndicator) {
                    updateProgressFromEvent(motionEvent, true)
                }

                invalidate()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                updateProgressFromEvent(motionEvent, true)
                return false
            }

            // The final progress is computed without a change callback and delivered only through
            // onIndicatorTouchEnd.
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                val progress = updateProgressFromEvent(motionEvent, false)
                indicatorChangeListener?.onIndicatorTouchEnd(this, progress)
                return false
            }

            else -> return false
        }
    }

    /**
     * Clamps x into the range between the thumbs, moves the indicator there, and measures it from
     * the left thumb's inner edge at zero progress, as a fraction of progressWidth. Example: left
     * 0, thumb width 20, progressWidth 400 and x 220 give 0.5. A zero progressWidth gives an
     * infinite or NaN result.
     */
    fun updateProgressFromEvent(motionEvent: MotionEvent, notifyListener: Boolean): Float {

        val clampedX = motionEvent.x.coerceAtMost(this.insightRight).coerceAtLeast(this.insightLeft)
        positionIndicator(clampedX)

        val absolutePosition = mLeftSeekThumb.left + mLeftSeekThumb.thumbWidth()
        val progressFraction = (clampedX - absolutePosition) / progressWidth

        if (notifyListener) {
            indicatorChangeListener?.onIndicatorProgressChanged(this, progressFraction)
        }

        return progressFraction
    }

    override fun shouldIgnoreTouch(): Boolean {
        return false
    }

    override fun onDraw(canvas: Canvas) {

        // Thumb offsets are truncated to Int here, so strip edges can differ from insightLeft and
        // insightRight by under a pixel.
        val leftThumbX = mLeftSeekThumb.left + (mLeftSeekThumb.progress * this.progressWidth).toInt()
        val left = leftThumbX + mLeftSeekThumb.thumbWidth()
        val rightThumbX = mRightSeekThumb.left + (mRightSeekThumb.progress * this.progressWidth).toInt()
        topInsightRect.left = left.toFloat()
        topInsightRect.right = rightThumbX.toFloat()
        bottomInsightRect.left = left.toFloat()
        bottomInsightRect.right = rightThumbX.toFloat()

        // activeInsightColor applies only when it is non-zero and the left thumb is active.
        if (activeInsightColor != 0 && mLeftSeekThumb.isActive) {
            insightPaint.color = activeInsightColor
        } else {
            insightPaint.color = insightColor
        }

        canvas.drawRect(topInsightRect, insightPaint)
        canvas.drawRect(bottomInsightRect, insightPaint)

        if (mShadowStripColor != 0) {
            insightPaint.color = mShadowStripColor

            // Custom strip bounds are used only when bottom is greater than top. Otherwise the
            // shading spans from the top strip's top to the bottom strip's bottom.
            val (shadowTop, shadowBottom) = if (shadowStripBottomPx > shadowStripTopPx) {

                Pair(shadowStripTopPx.toFloat(), shadowStripBottomPx.toFloat())
            } else {
                Pair(topInsightRect.top, bottomInsightRect.bottom)
            }

            val leftThumbRight = mLeftSeekThumb.left + (mLeftSeekThumb.progress * progressWidth).toInt() + mLeftSeekThumb.thumbWidth()
            val rightThumbLeft = mRightSeekThumb.left + (mRightSeekThumb.progress * progressWidth).toInt()

            // Shades the track outside the selected range on each side, skipping a side that has
            // zero or negative width.
            if (leftThumbRight > mProgressLeft) {
                canvas.drawRect(mProgressLeft.toFloat(), shadowTop, leftThumbRight.toFloat(), shadowBottom, insightPaint)
            }

            if (rightThumbLeft < progressRight) {
                canvas.drawRect(rightThumbLeft.toFloat(), shadowTop, progressRight.toFloat(), shadowBottom, insightPaint)
            }
        }

        drawThumbs(canvas)

        // Drawn after the thumbs so the indicator sits on top of them, and only while
        // isIndicatorActivate is set.
        if (isIndicatorActivate) {
            indicatorDrawable?.draw(canvas)
        }

        onDrawFinished()
    }

    /**
     * The area between the two strips, spanning the whole track horizontally rather than only the
     * selected range. Vertical edges are truncated to Int.
     */
    fun getInsightRect(): Rect {

        val left = progressBarLeft

        val top = topInsightRect.bottom.toInt()

        val right = progressRight

        val bottom = bottomInsightRect.top.toInt()

        return Rect(left, top, right, bottom)
    }

    /**
     * Example: thumbHeight 48 and insightInset 2 give 44.
     */
    val insightHeight: Int
        get() = thumbHeight.toInt() - insightInset * 2

    fun getInsightWidth(): Int {
        return progressRight - progressBarLeft
    }

    /**
     * Redraws the whole view when the indicator drawable asks to be invalidated.
     */
    override fun invalidateDrawable(drawable: Drawable) {
        super.invalidateDrawable(drawable)
        if (drawable === indicatorDrawable) {
            invalidate()
        }
    }
}
