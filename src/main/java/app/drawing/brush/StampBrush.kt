/*
 * Base for brushes that stamp bitmaps along an action's path, one every strokeWidth pixels
 * (truncated, at least 1), each scaled to strokeWidth and turned to the path tangent. A
 * LoopingStampBrush keeps a start index across strokes. Live drawing restarts from startIndex on
 * every call, and a cached action stores that start in action.seed and moves startIndex on by one.
 * A redraw restarts from seed, so a replayed stroke shows the same sequence. Other brushes restart
 * at the first bitmap on each call.
 */
package app.drawing.brush

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PathMeasure
import com.lanbetec.photoeditor.drawing.DrawingAction
import com.lanbetec.photoeditor.drawing.DrawingRenderer
import app.brush.LoopingStampBrush
import kotlin.math.atan2

abstract class StampBrush(drawContext: DrawingRenderer) : BaseBrush() {
    abstract val bitmaps: List<Bitmap>
    protected open val isLooping: Boolean
        get() = this is LoopingStampBrush

    /**
     * The drawStamps here steps by strokeWidth and never reads this value; BitmapStampBrush
     * assigns it before stepping.
     */
    protected var spacing: Float = 100f // 调整戳记的间隔

    /**
     * Bitmap position during a live looping pass; it wraps modulo bitmaps.size.
     */
    protected var currentIndex = 0

    /**
     * Index where the next live looping stroke begins; it persists between strokes.
     */
    protected var startIndex = 0

    /**
     * Lazy because bitmaps is abstract, and a subclass's properties are not yet initialized while
     * the base constructor runs. The first access throws IllegalArgumentException if the list is
     * empty.
     */
    protected val indices: List<Int> by lazy {
        require(bitmaps.isNotEmpty()) { "bitmaps cannot be null or empty." }
        (bitmaps.indices).toList()
    }

    protected val normalPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    protected val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(canvas: Canvas, action: DrawingAction) {
        drawStamps(canvas, action)
    }

    open fun drawStamps(canvas: Canvas, action: DrawingAction) {
        val path = action.path

        val start = FloatArray(2)
        val tangent = FloatArray(2)
        val pathMeasure = PathMeasure(path, false)
        val pathLength = pathMeasure.length

        if (isLooping) {
            if (action.reRender) {
                // 绘制戳记
                var randomIndex = action.seed % bitmaps.size
                println("kit, 194涂鸦: randomIndex = $randomIndex, action = $action")
                var currentDistance = 0
                while (currentDistance < pathLength) {
                    if (pathMeasure.getPosTan(currentDistance.toFloat(), start, tangent)) {
                        drawBitmapAlongTangent(
                            canvas,
                            bitmaps[randomIndex++ % bitmaps.size],
                            start,
                            tangent,
                            paintFor(action.config, action.reRender),
                            action.config.strokeWidth
                        )
                    }
                    // The step is strokeWidth truncated to whole pixels, and at least 1 px.
                    currentDistance += action.config.strokeWidth.toInt().coerceAtLeast(1) // 调整戳记间隔
                }
            } else {
                // 绘制戳记
                currentIndex = startIndex
                println("kit, 194涂鸦: 循环之前 index = $currentIndex")
                var currentDistance = 0
                while (currentDistance < pathLength) {
                    if (pathMeasure.getPosTan(currentDistance.toFloat(), start, tangent)) {
                        drawBitmapAlongTangent(
                            canvas,
                            bitmaps[currentIndex],
                            start,
                            tangent,
                            paintFor(action.config, action.reRender),
                            action.config.strokeWidth
                        )
                    }
                    currentDistance += action.config.strokeWidth.toInt().coerceAtLeast(1) // 调整戳记间隔
                    currentIndex = (currentIndex + 1) % bitmaps.size
                    println("kit, 194涂鸦: 循环中 index = $currentIndex")
                }
                println("kit, 194涂鸦: 循环结束 index = $currentIndex")
                // With three bitmaps and startIndex 2, seed becomes 2 and startIndex becomes 0, so
                // the next stroke begins one bitmap later rather than where this one ended.
                if (action.cached) {
                    action.run {
                        seed = startIndex
                        startIndex = (seed + 1) % bitmaps.size
                        println("kit, 194涂鸦: 手指抬起 继续index = $seed")
                    }
                }
            }
        } else {
            // 绘制戳记
            var randomIndex = 0
            var currentDistance = 0
            while (currentDistance < pathLength) {
                if (pathMeasure.getPosTan(currentDistance.toFloat(), start, tangent)) {
                    drawBitmapAlongTangent(
                        canvas,
                        bitmaps[randomIndex],
                        start,
                        tangent,
                        paintFor(action.config, action.reRender),
                        action.config.strokeWidth
                    )
                }
                // The index cycles even where getPosTan fails, so each bitmap stays tied to its
                // distance along the path.
                randomIndex++
                randomIndex %= bitmaps.size
                currentDistance += action.config.strokeWidth.toInt().coerceAtLeast(1) // 调整戳记间隔
            }
        }
    }


    companion object {
        protected fun drawBitmapAt(
            canvas: Canvas,
            bitmap: Bitmap,
            position: FloatArray,
            angle: Float,
            paint: Paint,
            size: Float
        ) {
            // The order matters. First scale so the bitmap is size px wide (a 200 px bitmap at
            // size 40 scales by 0.2). Then shift by size/2 on both axes so a square stamp's middle
            // sits at the origin, rotate about that point, and finally move to position.
            val matrix = Matrix().apply {
                // 缩放图像
                val scaleToRadius = size / bitmap.width
                setScale(scaleToRadius, scaleToRadius)
                // 中心点移动
                postTranslate(-size / 2f, -size / 2f)
                // 再旋转
                postRotate(angle)
                // 再平移
                postTranslate(position[0], position[1])
            }

            canvas.drawBitmap(bitmap, matrix, paint)
        }

        /**
         * Converts the tangent to degrees with atan2, so a (0, 1) tangent gives 90 and the stamp's
         * x axis follows the path direction.
         */
        protected fun drawBitmapAlongTangent(
            canvas: Canvas,
            bitmap: Bitmap,
            position: FloatArray,
            tangent: FloatArray,
            paint: Paint,
            size: Float
        ) {
            // 计算切线方向角度
            val angle = Math.toDegrees(atan2(tangent[1].toDouble(), tangent[0].toDouble())).toFloat()
            // 绘制戳记图片
            drawBitmapAt(canvas, bitmap, position, angle, paint, size)
        }
    }
}
