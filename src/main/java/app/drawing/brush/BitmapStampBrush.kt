/*
 * Stamps six decoded bitmaps along an action's path, one every strokeWidth pixels, each rotated to
 * the path tangent and scaled to strokeWidth. The bitmap sequence starts at action.jitter and
 * cycles through the list, so the same jitter always reproduces the same order.
 */
package app.drawing.brush

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PathMeasure
import com.lanbetec.photoeditor.drawing.BrushConfig
import com.lanbetec.photoeditor.drawing.DrawingAction
import com.lanbetec.photoeditor.drawing.DrawingRenderer

internal class BitmapStampBrush(drawContext: DrawingRenderer) : StampBrush(drawContext) {
    /**
     * Decoded once when the brush is built and kept for its lifetime.
     */
    override val bitmaps: List<Bitmap> = listOf(
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.val_001),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.val_002),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.val_003),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.val_004),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.val_005),
        BitmapFactory.decodeResource(drawContext.context.resources, R.drawable.val_006)
    )

    override fun createPaint(config: BrushConfig, reRender: Boolean): Paint {
        // Returns one of two shared Paint objects and resets it first, so each call discards
        // whatever the previous user of that paint set.
        return (if (reRender) selectedPaint else normalPaint).apply {
            // 设置画笔默认属性
            reset()
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE // 画笔样式
            strokeJoin = Paint.Join.ROUND // 拐角
            strokeCap = Paint.Cap.ROUND // 线头
            strokeWidth = config.strokeWidth // 画笔宽度
            color = config.color // 画笔颜色
            alpha = config.alpha // 画笔透明度 (范围 0 - 255)
        }
    }

    override fun drawStamps(canvas: Canvas, action: DrawingAction) {
        val start = FloatArray(2)
        val tangent = FloatArray(2)
        val pathMeasure = PathMeasure(action.path, false)
        val pathLength = pathMeasure.length

        val config = action.config

        // Spacing equals the stroke width, so stamps sit edge to edge. A width below 1 px
        // still advances by a step of 1.
        spacing = config.strokeWidth

        // Advances only when a stamp is drawn: jitter 4 with six bitmaps picks indices 4, 5, 0, 1
        // and so on.
        var random = action.jitter
        var currentDistance = 0
        while (currentDistance < pathLength) {
            if (pathMeasure.getPosTan(currentDistance.toFloat(), start, tangent)) {
                // 绘制戳记图片
                val randomIndex = indices[random % indices.size]
                // The paint is rebuilt for every stamp, with color and alpha taken from the
                // config.
                drawBitmapAlongTangent(
                    canvas,
                    bitmaps[randomIndex],
                    start,
                    tangent,
                    createPaint(action.config, action.reRender),
                    action.config.strokeWidth
                )
                random++
            }
            currentDistance += spacing.toInt().coerceAtLeast(1) // 调整戳记间隔
        }
    }
}
