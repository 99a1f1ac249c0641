package app.guide

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.ViewGroup

/**
 * The guide overlay: it dims the whole screen except a hole over the target ([targetRect],
 * rounded by [cornerRadius]) and lays each tip view out beside the target as its
 * [TipLayoutParams] say.
 */
class TipView(context: Context) : ViewGroup(context) {

    /** The highlighted area, in this view's coordinates. */
    val targetRect = RectF()

    var cornerRadius: Float = 0f

    var overlayColor: Int = Color.argb(0xB2, 0, 0, 0)
        set(value) {
            field = value
            invalidate()
        }

    private val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    init {
        setWillNotDraw(false)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setTarget(rect: RectF) {
        targetRect.set(rect)
        requestLayout()
        invalidate()
    }

    /** Adds the view of [style], placed as the style says. */
    fun addTip(style: TipStyle) {
        val view = style.createView(android.view.LayoutInflater.from(context))
        val params = TipLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.anchor = style.getLayoutType()
        params.fit = style.getGravity()
        params.offsetX = style.getOffsetX()
        params.offsetY = style.getOffsetY()
        style.adjustLayout(params)
        addView(view, params)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
        for (i in 0 until childCount) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val params = child.layoutParams as? TipLayoutParams ?: continue
            val w = child.measuredWidth
            val h = child.measuredHeight
            var left: Float
            var top: Float
            when (params.anchor) {
                ANCHOR_LEFT -> {
                    left = targetRect.left - w
                    top = fitAlong(params.fit, targetRect.top, targetRect.bottom, h.toFloat())
                }
                ANCHOR_TOP -> {
                    left = fitAlong(params.fit, targetRect.left, targetRect.right, w.toFloat())
                    top = targetRect.top - h
                }
                ANCHOR_RIGHT -> {
                    left = targetRect.right
                    top = fitAlong(params.fit, targetRect.top, targetRect.bottom, h.toFloat())
                }
                ANCHOR_OVER -> {
                    left = fitAlong(params.fit, targetRect.left, targetRect.right, w.toFloat())
                    top = fitAlong(FIT_CENTER, targetRect.top, targetRect.bottom, h.toFloat())
                }
                else -> { // ANCHOR_BOTTOM
                    left = fitAlong(params.fit, targetRect.left, targetRect.right, w.toFloat())
                    top = targetRect.bottom
                }
            }
            left += params.offsetX
            top += params.offsetY
            child.layout(left.toInt(), top.toInt(), left.toInt() + w, top.toInt() + h)
        }
    }

    /** Where a child of [size] starts along a target side from [start] to [end]. */
    private fun fitAlong(fit: Int, start: Float, end: Float, size: Float): Float = when (fit) {
        FIT_END -> end - size
        FIT_CENTER -> (start + end - size) / 2f
        else -> start
    }

    override fun onDraw(canvas: Canvas) {
        overlayPaint.color = overlayColor
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), overlayPaint)
        if (!targetRect.isEmpty) {
            canvas.drawRoundRect(targetRect, cornerRadius, cornerRadius, holePaint)
        }
        super.onDraw(canvas)
    }

    override fun generateLayoutParams(attrs: android.util.AttributeSet?): LayoutParams =
        TipLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        TipLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams =
        TipLayoutParams(p?.width ?: LayoutParams.WRAP_CONTENT, p?.height ?: LayoutParams.WRAP_CONTENT)

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is TipLayoutParams

    /** Where a tip goes: the target side, how it lines up along it, and the offsets. */
    class TipLayoutParams : LayoutParams {
        var anchor: Int = ANCHOR_BOTTOM
        var fit: Int = FIT_CENTER
        var offsetX: Int = 0
        var offsetY: Int = 0

        constructor(width: Int, height: Int) : super(width, height)

        constructor(context: Context, attrs: android.util.AttributeSet?) : super(context, attrs)
    }

    companion object {
        const val ANCHOR_LEFT = 1
        const val ANCHOR_TOP = 2
        const val ANCHOR_RIGHT = 3
        const val ANCHOR_BOTTOM = 4
        const val ANCHOR_OVER = 5

        /** Along the target side: from its start (16, Gravity.CENTER_VERTICAL's value), to its end (32), centred (48, Gravity.TOP's value). */
        const val FIT_START = 16
        const val FIT_END = 32
        const val FIT_CENTER = 48
    }
}
