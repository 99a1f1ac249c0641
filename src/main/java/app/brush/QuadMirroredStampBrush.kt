/*
 * Stamp brush with four decoded images that overrides isLooping to true. Its paint setup is the
 * same reset-and-configure sequence used by the other non-rotating stamp brushes.
 */
package app.brush

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import com.lanbetec.photoeditor.drawing.BrushConfig
import com.lanbetec.photoeditor.drawing.DrawingRenderer

class QuadMirroredStampBrush(drawContext: DrawingRenderer) : StampBrush(drawContext) {

    /**
     * The four bitmaps are decoded at construction and kept for the brush's lifetime. getStamps
     * returns this list without copying it.
     */
    private val bitmaps = listOf(
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.cdda),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.cdlrda),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.cdrlda),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.cdua),
    )

    override fun getStamps(): List<Bitmap> = bitmaps

    override fun isLooping() = true

    /**
     * No color filter is applied, unlike the rotating stamp brushes. Nothing in this paint
     * recolors the bitmap's own pixels.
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
