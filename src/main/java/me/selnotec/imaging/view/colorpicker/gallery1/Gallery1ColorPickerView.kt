/*
 * The colour is kept as one HSV triple that both parts read and write: the plate edits saturation
 * and value, and the strip edits hue. onMeasure and onSizeChanged place the two rectangles and
 * build the fixed hue gradient. onDraw rebuilds the plate shader only when the hue differs from
 * plateHue, then draws both cursors from the triple. A touch down picks which part the drag
 * drives, and each pick updates the triple, redraws and reports the opaque colour.
 */
package me.selnotec.imaging.view.colorpicker.gallery1

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import me.selnotec.imaging.dialog.Gallery1PaletteDialog

/**
 * The colour picker of the gallery1 palette sheet, drawn by itself: a saturation/value plate on
 * top and a hue strip below it. Touching either moves its cursor and reports the new colour to
 * the listener given to [setup].
 */
class Gallery1ColorPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val hsv = floatArrayOf(0f, 1f, 1f)
    private var listener: Gallery1PaletteDialog.ColorChangeListener? = null

    private val density = resources.displayMetrics.density
    private val gap = 16 * density
    private val hueHeight = 24 * density
    private val cursorRadius = 8 * density

    private val plateRect = RectF()
    private val hueRect = RectF()
    private val platePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val huePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val cursorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
        color = Color.WHITE
    }
    /**
     * The hue the plate shader was built for. -1 never matches a hue, so the next draw rebuilds
     * the shader.
     */
    private var plateHue = -1f

    /** 0: nothing, 1: the plate, 2: the hue strip; set on touch down. */
    private var dragging = 0

    /** Shows [color] (its alpha is dropped) and reports later picks to [listener]. */
    fun setup(color: Int, listener: Gallery1PaletteDialog.ColorChangeListener) {
        Color.colorToHSV(color, hsv)
        this.listener = listener
        invalidate()
    }

    val color: Int get() = Color.HSVToColor(hsv)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The plate is 0.6 of the width: at 1000 px wide, density 2 and no padding, the height is
        // 600 + 32 + 48 = 680, which resolveSize then fits to the parent's spec.
        val plateHeight = width * 0.6f
        val height = (paddingTop + plateHeight + gap + hueHeight + paddingBottom).toInt()
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Both rectangles are inset by the cursor radius, so a cursor at an edge is still drawn
        // whole.
        val left = paddingLeft + cursorRadius
        val right = w - paddingRight - cursorRadius
        val bottom = h - paddingBottom.toFloat()
        hueRect.set(left, bottom - hueHeight, right, bottom)
        plateRect.set(left, paddingTop + cursorRadius, right, hueRect.top - gap)
        // Seven stops at 0, 60 … 360 degrees are spread evenly, so a fraction f across the strip
        // shows hue f × 360, the same mapping pick and onDraw use.
        val hues = IntArray(7) { Color.HSVToColor(floatArrayOf(it * 60f, 1f, 1f)) }
        huePaint.shader = LinearGradient(hueRect.left, 0f, hueRect.right, 0f, hues, null, Shader.TileMode.CLAMP)
        // The plate has moved, so its gradients are rebuilt at the next draw.
        plateHue = -1f
    }

    override fun onDraw(canvas: Canvas) {
        if (plateRect.isEmpty) return
        if (plateHue != hsv[0]) {
            // White to the pure hue across, then darkened to black downwards.
            val hueColor = Color.HSVToColor(floatArrayOf(hsv[0], 1f, 1f))
            val saturation = LinearGradient(plateRect.left, 0f, plateRect.right, 0f, Color.WHITE, hueColor, Shader.TileMode.CLAMP)
            val value = LinearGradient(0f, plateRect.top, 0f, plateRect.bottom, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP)
            platePaint.shader = ComposeShader(value, saturation, PorterDuff.Mode.MULTIPLY)
            plateHue = hsv[0]
        }
        canvas.drawRect(plateRect, platePaint)
        canvas.drawRoundRect(hueRect, hueHeight / 2, hueHeight / 2, huePaint)
        // Saturation runs left to right and value top to bottom: on a 400×300 plate at 0,0, s 0.5
        // and v 0.25 put the cursor at (200, 225).
        val plateX = plateRect.left + hsv[1] * plateRect.width()
        val plateY = plateRect.top + (1f - hsv[2]) * plateRect.height()
        canvas.drawCircle(plateX, plateY, cursorRadius, cursorPaint)
        val hueX = hueRect.left + hsv[0] / 360f * hueRect.width()
        canvas.drawCircle(hueX, hueRect.centerY(), cursorRadius, cursorPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragging = when {
                    // plateRect.bottom + gap/2 equals hueRect.top − gap/2, so the middle of the
                    // gap splits the two parts: with hueRect.top 700 and a gap of 32, a touch at y
                    // ≥ 684 drives the strip and a touch above that drives the plate.
                    event.y >= hueRect.top - gap / 2 -> 2
                    event.y <= plateRect.bottom + gap / 2 -> 1
                    else -> 0
                }
                if (dragging == 0) return false
                // Keeps the parent from taking over the drag until up or cancel releases it.
                parent?.requestDisallowInterceptTouchEvent(true)
                pick(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> if (dragging != 0) pick(event.x, event.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = 0
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return true
    }

    private fun pick(x: Float, y: Float) {
        if (dragging == 1) {
            // Clamped, so a drag past the plate's edge keeps the value at the boundary. The strip
            // branch leaves saturation and value unchanged.
            hsv[1] = ((x - plateRect.left) / plateRect.width()).coerceIn(0f, 1f)
            hsv[2] = 1f - ((y - plateRect.top) / plateRect.height()).coerceIn(0f, 1f)
        } else {
            // 360 is the same red as 0, so the far end stays just below it.
            hsv[0] = ((x - hueRect.left) / hueRect.width()).coerceIn(0f, 1f) * 359.9f
        }
        invalidate()
        listener?.onColorChanged(color)
    }
}
