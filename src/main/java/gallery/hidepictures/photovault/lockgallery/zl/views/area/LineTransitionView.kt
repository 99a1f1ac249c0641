package gallery.hidepictures.photovault.lockgallery.zl.views.area

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.max

/**
 * The linear area overlay of the blur tools: a sharp horizontal band around [center] between the
 * two inner lines ([spacing] above and below it) that fades out up to the two outer lines
 * ([offset] further out). One finger moves the band up and down, two fingers pinch it wider or
 * narrower. [touchCallBack] hears when a touch starts (true) and ends (false), so the picture can
 * be redrawn with the new band; [visibleCallback] hears when the overlay is shown or hidden.
 */
class LineTransitionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val density = context.resources.displayMetrics.density

    /** The middle of the sharp band, in view pixels. */
    val center = PointF()

    /** Distance from [center] to each inner line, in pixels. */
    var spacing: Float = 40f * density
        set(value) {
            field = max(minSpacing, value)
            invalidate()
        }

    /** Distance from each inner line to its outer line, in pixels. */
    var offset: Float = 30f * density
        set(value) {
            field = max(0f, value)
            invalidate()
        }

    var touchCallBack: (Boolean) -> Unit = LineTransitionViewTouchCallBackClosure
    var visibleCallback: (Boolean) -> Unit = LineTransitionViewVisibleCallbackClosure

    private val minSpacing = 8f * density
    private var centerPlaced = false

    // Each line is computed from the current center, spacing and offset every time it is drawn.
    private val firstLine: () -> FloatArray = LineTransitionViewFirstLineClosure2(this)
    private val secondLine: () -> FloatArray = LineTransitionViewSecondLineClosure2(this)
    private val thirdLine: () -> FloatArray = LineTransitionViewThirdLineClosure2(this)
    private val fourLine: () -> FloatArray = LineTransitionViewFourLineClosure2(this)

    private val innerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 1.5f * density
    }
    private val outerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        alpha = 160
        style = Paint.Style.STROKE
        strokeWidth = 1f * density
        pathEffect = DashPathEffect(floatArrayOf(6f * density, 4f * density), 0f)
    }

    // Touch state: the last y of a one-finger drag, and the spacing and finger distance when a
    // pinch started.
    private var lastY = 0f
    private var pinchStartDistance = 0f
    private var pinchStartSpacing = 0f

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (!centerPlaced) {
            center.set(w / 2f, h / 2f)
            centerPlaced = true
        } else {
            center.y = center.y.coerceIn(0f, h.toFloat())
        }
    }

    /** Puts the band's middle at [y] (kept inside the view). */
    fun moveCenterTo(y: Float) {
        center.y = y.coerceIn(0f, height.toFloat())
        centerPlaced = true
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawLine(canvas, firstLine(), outerPaint)
        drawLine(canvas, secondLine(), innerPaint)
        drawLine(canvas, thirdLine(), innerPaint)
        drawLine(canvas, fourLine(), outerPaint)
    }

    private fun drawLine(canvas: Canvas, line: FloatArray, paint: Paint) {
        canvas.drawLine(line[0], line[1], line[2], line[3], paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = event.y
                touchCallBack(true)
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                if (event.pointerCount >= 2) {
                    pinchStartDistance = abs(event.getY(0) - event.getY(1))
                    pinchStartSpacing = spacing
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (event.pointerCount >= 2) {
                    // Pinch: the band grows and shrinks with the vertical distance of the fingers.
                    val distance = abs(event.getY(0) - event.getY(1))
                    if (pinchStartDistance > 0f) {
                        spacing = pinchStartSpacing * distance / pinchStartDistance
                    }
                } else {
                    moveCenterTo(center.y + event.y - lastY)
                    lastY = event.y
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // The finger that stays on goes on dragging from where it is.
                val remaining = if (event.actionIndex == 0) 1 else 0
                lastY = event.getY(remaining)
                pinchStartDistance = 0f
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                pinchStartDistance = 0f
                touchCallBack(false)
            }
        }
        return true
    }

    override fun setVisibility(visibility: Int) {
        val changed = visibility != getVisibility()
        super.setVisibility(visibility)
        if (changed) {
            visibleCallback(visibility == VISIBLE)
        }
    }
}
