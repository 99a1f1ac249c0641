/*
 * Stamp brush built on five decoded images that overrides isLooping to true. Its createPaint
 * resets one of two reused paints and applies the config's width, color and alpha, while stamp
 * placement stays in StampBrush.
 */
package app.brush

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import com.lanbetec.photoeditor.drawing.BrushConfig
import com.lanbetec.photoeditor.drawing.DrawingRenderer

class MirroredStampBrush(drawContext: DrawingRenderer) : StampBrush(drawContext) {

    /**
     * Five separate resources are decoded at construction. Their order in this list is the order
     * getStamps exposes to StampBrush.
     */
    private val bitmaps = listOf(
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.dbda),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.dda),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.ddd),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.ddda),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.ddja),
    )

    override fun getStamps(): List<Bitmap> = bitmaps

    override fun isLooping() = true

    /**
     * The selected flag only picks which reused paint is configured. Both receive identical
     * settings, so they differ only as separate objects.
     */
    override fun createPaint(config: BrushConfig, selected: Boolean): Paint {
        val paint =
            (if (selected) selectedPaint else normalPaint).apply {
                reset()
                isAntiAlias = true
                isDither = true
                style = Paint.Style.STROKE
                strokeJoin = Paint.Join.ROUND
                strokeCap = Paint.Cap.ROUND
                strokeWidth = config.strokeWidth
                color = config.color
                alpha = config.alpha
            }
        return paint
    }
}
