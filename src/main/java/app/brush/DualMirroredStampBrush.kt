/*
 * Stamp brush with two decoded images that reconfigures a reused stroke paint from the stroke
 * config. The stamp walking itself is left to StampBrush.
 */
package app.brush

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import com.lanbetec.photoeditor.drawing.BrushConfig
import com.lanbetec.photoeditor.drawing.DrawingRenderer

class DualMirroredStampBrush(drawContext: DrawingRenderer) : StampBrush(drawContext) {

    /**
     * Both bitmaps are decoded once, when the brush is built, from the renderer's context
     * resources. getStamps returns this same list on every call.
     */
    private val bitmaps = listOf(
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.straight_1),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.straight_2),
    )

    override fun getStamps(): List<Bitmap> = bitmaps

    override fun isLooping() = true

    override fun createPaint(config: BrushConfig, selected: Boolean): Paint {
        val paint =
            (if (selected) selectedPaint else normalPaint).apply {
                // reset runs first because selectedPaint and normalPaint are reused, so settings
                // from an earlier call must not carry over. No color filter is set here.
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
