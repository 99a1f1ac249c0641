package me.selnotec.imaging.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View

/**
 * The colour picker loupe of the editor: while the finger moves over the picture, a round loupe
 * above the finger shows the pixels under it enlarged, with a ring in the colour under the centre;
 * each new colour goes to [onColorPicked], and lifting the finger hides the loupe and hands the
 * last colour to [onPickEnd]. [pickRectF] is where the picture ([bitmap]) lies in the view.
 */
@SuppressLint("ViewConstructor")
open class ColorShowView(
    context: Context,
    val onPickEnd: (Int) -> Unit,
    val onColorPicked: (Int?) -> Unit,
) : View(context) {

    var bitmap: Bitmap? = null
        set(value) {
            field = value
            invalidate()
        }

    /** Where the picture is drawn in this view; the whole view when null. */
    var pickRectF: RectF? = null

    /** The lowest y the loupe's finger point may reach (the top of the bottom panel). */
    var touchY: Int = Int.MAX_VALUE

    /** Set once the text editor has placed the loupe and given it its touch limit, bitmap and pick rect. */
    var initialized = false

    /** Hears every visibility change of the loupe. */
    var visibleListener: (Int) -> Unit = { ColorShowViewVisibleListenerClosure.invoke(it) }

    val dp3: Float by lazy { ColorShowViewDp3Closure2.invoke() }
    val dp6: Float by lazy { ColorShowViewDp6Closure2.invoke() }
    val dp12: Float by lazy { ColorShowViewDp12Closure2.invoke() }
    val dp17: Float by lazy { ColorShowViewDp17Closure2.invoke() }
    val outRectWidth: Float by lazy { ColorShowViewOutRectWidthClosure2.invoke() }
    val halfOutRectWidth: Float by lazy { ColorShowViewHalfOutRectWidthClosure2.invoke() }
    val mColorWidth: Float by lazy { ColorShowViewMColorWidthClosure2.invoke() }
    val mStrokeWidth: Float by lazy { ColorShowViewMStrokeWidthClosure2.invoke() }
    val mStrokeRadius: Float by lazy { ColorShowViewMStrokeRadiusClosure2.invoke() }

    /** The loupe's measures under their second names. */
    val contentWidth: Float get() = outRectWidth
    val contentHeight: Float get() = halfOutRectWidth
    val dpUnit: Float get() = mColorWidth
    val gapSize: Float get() = dp3

    /** The radius of the enlarged picture inside the colour ring (36dp). */
    val dp36: Double by lazy { ColorShowViewDp36Closure2(this).invoke() }
    val dp72: Float by lazy { ColorShowViewDp72Closure2(this).invoke() }

    val paintMosaic: Paint by lazy { ColorShowViewPaintMosaicClosure2(this).invoke() }

    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
    }
    private val gridPaint = Paint().apply {
        style = Paint.Style.STROKE
        color = 0x40000000
    }
    private val bitmapPaint = Paint().apply { isFilterBitmap = false }
    private val clip = Path()
    private val src = Rect()
    private val dst = RectF()

    private var touching = false
    private var pointX = 0f
    private var pointY = 0f

    /** The colour under the centre of the loupe, or null outside the picture. */
    var currentColor: Int? = null
        private set

    override fun setVisibility(visibility: Int) {
        val changed = visibility != getVisibility()
        super.setVisibility(visibility)
        if (changed) visibleListener(visibility)
    }

    private fun sample(x: Float, y: Float): Int? {
        val bmp = bitmap ?: return null
        if (bmp.isRecycled) return null
        val rect = pickRectF ?: RectF(0f, 0f, width.toFloat(), height.toFloat())
        if (rect.width() <= 0 || rect.height() <= 0 || !rect.contains(x, y)) return null
        val bx = ((x - rect.left) / rect.width() * bmp.width).toInt().coerceIn(0, bmp.width - 1)
        val by = ((y - rect.top) / rect.height() * bmp.height).toInt().coerceIn(0, bmp.height - 1)
        return bmp.getPixel(bx, by)
    }

    /** While false the loupe ignores touches (a touch on the text panel switches it off). */
    var touchEnabled: Boolean = true

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!touchEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                touching = true
                pointX = event.x
                pointY = event.y.coerceAtMost(touchY.toFloat())
                val color = sample(pointX, pointY)
                if (color != currentColor) {
                    currentColor = color
                    if (color != null) onColorPicked(color)
                }
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touching = false
                invalidate()
                visibility = GONE
                onPickEnd(currentColor ?: Color.TRANSPARENT)
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!touching) return
        val bmp = bitmap ?: return
        if (bmp.isRecycled) return
        val rect = pickRectF ?: RectF(0f, 0f, width.toFloat(), height.toFloat())
        // The loupe sits above the finger so the finger does not hide it.
        val cx = pointX
        val cy = (pointY - outRectWidth).coerceAtLeast(halfOutRectWidth)
        val inner = dp36.toFloat()

        // Enlarge a small square of the picture around the finger point.
        val scaleX = bmp.width / rect.width()
        val scaleY = bmp.height / rect.height()
        val bx = ((pointX - rect.left) * scaleX).toInt()
        val by = ((pointY - rect.top) * scaleY).toInt()
        val half = 6
        src.set(bx - half, by - half, bx + half + 1, by + half + 1)
        dst.set(cx - inner, cy - inner, cx + inner, cy + inner)
        canvas.save()
        clip.reset()
        clip.addCircle(cx, cy, inner, Path.Direction.CW)
        canvas.clipPath(clip)
        canvas.drawRect(dst, paintMosaic)
        canvas.drawBitmap(bmp, src, dst, bitmapPaint)
        // The centre pixel is outlined.
        val cell = dst.width() / src.width()
        canvas.drawRect(cx - cell / 2, cy - cell / 2, cx + cell / 2, cy + cell / 2, gridPaint)
        canvas.restore()

        ringPaint.strokeWidth = mColorWidth
        ringPaint.color = currentColor ?: Color.TRANSPARENT
        canvas.drawCircle(cx, cy, inner + mColorWidth / 2, ringPaint)
        strokePaint.strokeWidth = mStrokeWidth
        canvas.drawCircle(cx, cy, inner + mColorWidth + mStrokeWidth / 2, strokePaint)
    }
}
