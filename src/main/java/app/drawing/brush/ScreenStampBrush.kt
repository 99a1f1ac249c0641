/*
 * Places one bitmap at every recorded point of an action. The point's speed picks the size tier
 * and a fixed 24-entry table picks the rotation. One counter seeded with action.jitter chooses
 * both the bitmap within the tier and the angle, so the same jitter gives the same pattern. Stamps
 * blend with the SCREEN transfer mode, which only lightens what lies beneath.
 */
package app.drawing.brush

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.lanbetec.photoeditor.drawing.BrushConfig
import com.lanbetec.photoeditor.drawing.DrawingAction
import com.lanbetec.photoeditor.drawing.DrawingRenderer

internal class ScreenStampBrush(drawContext: DrawingRenderer) : StampBrush(drawContext) {

    /**
     * Returns largeBitmaps, so the inherited indices list has four entries, and every tier must
     * hold at least that many bitmaps or tier indexing fails. Because indices is lazy, it first
     * reads this list during a draw, after the list is initialized.
     */
    override val bitmaps: List<Bitmap>
        get() = largeBitmaps

    private val tinyBitmaps: List<Bitmap> = listOf(
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.t_1),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.t_5),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.t_9),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.t_13)
    )

    private val smallBitmaps: List<Bitmap> = listOf(
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.t_2),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.t_6),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.t_10),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.t_14)
    )

    private val mediumBitmaps: List<Bitmap> = listOf(
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.t_3),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.t_7),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.t_11),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.t_15)
    )

    private val largeBitmaps: List<Bitmap> = listOf(
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.t_4),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.t_8),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.t_12),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.t_16)
    )

    /**
     * The angles step by 15 degrees around a full turn. The counter wraps at 24, so the angle
     * cycle and the four-bitmap cycle repeat together every 24 stamps.
     */
    private val angles = listOf(0f, 15f, 30f, 45f, 60f, 75f, 90f, 105f, 120f, 135f, 150f, 165f, 180f, -15f, -30f, -45f, -60f, -75f, -90f, -105f, -120f, -135f, -150f, -165f)

    override fun draw(canvas: Canvas, action: DrawingAction) {
        drawStamps(canvas, action)
    }

    override fun createPaint(config: BrushConfig, reRender: Boolean): Paint {
        return (if (reRender) selectedPaint else normalPaint).apply {
            // 设置画笔默认属性
            reset()
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE // 画笔样式
            strokeJoin = Paint.Join.ROUND // 拐角
            strokeCap = Paint.Cap.ROUND // 线头
            strokeWidth = config.strokeWidth // 画笔宽度
            alpha = config.alpha // 画笔透明度 (范围 0 - 255)
            // No color is set: the bitmaps supply their own colors, and config.alpha fades them.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SCREEN)
        }
    }

    override fun drawStamps(canvas: Canvas, action: DrawingAction) {
        val angleCount = angles.size
        // 使用循环索引来遍历数组中的每个角度
        var stampIndex = action.jitter
        action.points.forEachIndexed { _, point ->
            val position = floatArrayOf(point.pointF.x, point.pointF.y)
            val randomIndex = point.speed.run {
                // Tiers are tested in order, so a speed of exactly 10 or 6 is medium, exactly 2 is
                // small, and anything below 2 is tiny. For example, counter 5 at speed 7 picks
                // mediumBitmaps[1] at 75 degrees, and the next point uses index 2 at 90 degrees.
                when {
                    this > 10f -> indices[stampIndex % indices.size].let { largeBitmaps[it] }
                    this in 6f..10f -> indices[stampIndex % indices.size].let { mediumBitmaps[it] }
                    this in 2f..6f -> indices[stampIndex % indices.size].let { smallBitmaps[it] }
                    else -> indices[stampIndex % indices.size].let { tinyBitmaps[it] }
                } to angles[stampIndex % angleCount]
            }
            drawBitmapAt(canvas, randomIndex.first, position, randomIndex.second, paintFor(action.config, action.reRender), action.config.strokeWidth)
            stampIndex++
        }
    }
}
