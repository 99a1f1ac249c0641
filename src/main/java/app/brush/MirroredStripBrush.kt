/*
 * Stamp brush over five sequentially numbered images that overrides isLooping to true. Paint setup
 * resets and reconfigures a reused paint from the config, and placement along the path is
 * inherited from StampBrush.
 */
package app.brush

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import com.lanbetec.photoeditor.drawing.BrushConfig
import com.lanbetec.photoeditor.drawing.DrawingRenderer

class MirroredStripBrush(drawContext: DrawingRenderer) : StampBrush(drawContext) {

    /**
     * The list is decoded once per brush instance, in numbered order. getStamps hands StampBrush
     * this fixed order, so reordering the list changes which image appears at each index.
     */
    private val bitmaps = listOf(
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.rodd1),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.rodd2),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.rodd3),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.rodd4),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.rodd5),
    )

    override fun getStamps(): List<Bitmap> = bitmaps

    override fun isLooping() = true

    /**
     * Paint settings here match MirroredStampBrush. A change meant for both must be made in each.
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
