/*
 * Stamp brush with five decoded images and a reset-and-configure paint. It overrides neither
 * drawStamps nor isLooping, so placement and looping behavior come entirely from StampBrush.
 */
package app.brush

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import com.lanbetec.photoeditor.drawing.BrushConfig
import com.lanbetec.photoeditor.drawing.DrawingRenderer

class StampBrush2(drawContext: DrawingRenderer) : StampBrush(drawContext) {

    /**
     * The five bitmaps are decoded from the renderer's context resources once per instance. Their
     * list order is what StampBrush sees through getStamps.
     */
    private val bitmaps = listOf(
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.stamp_select_1),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.stamp_select_2),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.stamp_select_3),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.stamp_select_4),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.stamp_select_5),
    )

    /**
     * The same list instance is returned on every call, with no copy made.
     */
    override fun getStamps(): List<Bitmap> = bitmaps

    /**
     * The paint is reset and then given the config's width, color and alpha. No color filter or
     * path effect is set.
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
