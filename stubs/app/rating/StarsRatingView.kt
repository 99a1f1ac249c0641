package app.rating

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.sin

/**
 * Stand-in for the myTarget SDK's star rating view of its native ads, which no registry serves.
 * It shows no ad. The app's merged runnables build the five-star bitmap ([bitmap]) from [rating],
 * [starSize], [spacing] and [starPath] and then clear [dirty]; this view draws that bitmap.
 */
open class StarsRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /** The rating, 0 to 5; a fraction of 0.2 or more draws a partial star. */
    var rating: Float = 0f
        set(value) {
            field = value
            dirty = true
            invalidate()
        }

    /** The height and width of one star in pixels. */
    var starSize: Int = 0
        set(value) {
            field = value
            dirty = true
            invalidate()
        }

    /** The gap between two stars in pixels. */
    var spacing: Int = 0
        set(value) {
            field = value
            dirty = true
            invalidate()
        }

    /** The five stars as built for the current rating and size; unset until first built. */
    lateinit var bitmap: Bitmap

    /** True while [bitmap] does not show the current rating or size. */
    var dirty: Boolean = true

    /**
     * The outline of [count] five-pointed stars of outer radius [radius], side by side from
     * [offsetX] (each star a slot of 2 * radius plus [spacing]), their top points at y 0.
     */
    fun starPath(radius: Int, offsetX: Int, count: Int): Path {
        val path = Path()
        val outer = radius.toFloat()
        // The inner corners of a regular five-pointed star lie at 0.382 of the outer radius.
        val inner = outer * 0.382f
        for (star in 0 until count) {
            val cx = offsetX + outer + star * (2 * outer + spacing)
            val cy = outer
            for (corner in 0 until 10) {
                val r = if (corner % 2 == 0) outer else inner
                // Starts at the top point (-90 degrees) and turns 36 degrees per corner.
                val angle = Math.toRadians(-90.0 + corner * 36.0)
                val x = cx + r * cos(angle).toFloat()
                val y = cy + r * sin(angle).toFloat()
                if (corner == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            path.close()
        }
        return path
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (starSize > 0) {
            setMeasuredDimension(
                resolveSize(starSize * 5 + spacing * 4, widthMeasureSpec),
                resolveSize(starSize, heightMeasureSpec)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (this::bitmap.isInitialized) canvas.drawBitmap(bitmap, 0f, 0f, null)
    }

    companion object {
        /** Shared by every star drawn: the runnables set its colour before each path. */
        @JvmField
        val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    }
}
