/*
 * Paints a stroke by placing bitmaps at even steps along its path. PathMeasure gives a position
 * and tangent at each step, and drawStampRotated turns the tangent into an angle. drawStamp then
 * draws a bitmap scaled to config.size wide, centred on that point and rotated to follow the path.
 * Which bitmap is used depends on isTiled and on whether the stroke is finished. Tiled live
 * strokes start at savedIndex, and on finger up they store that start in action.bitmapIndex so the
 * finished redraw repeats the same sequence.
 */
package com.lanbetec.photoeditor.drawing.brush

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PathMeasure
import com.lanbetec.photoeditor.drawing.DrawAction
import com.lanbetec.photoeditor.drawing.DrawingContext
import kotlin.random.Random

/**
 * Subclasses supply the bitmaps; the list is read again for each stamp, so it must keep its size
 * and order between calls.
 */
abstract  class BitmapsBrush(context: DrawingContext): Brush() {

    abstract fun getBitmaps(): List<Bitmap>

    var defaultSize = 100f

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    companion object {

        // Example: a 200x100 bitmap with size 50 gets scale 0.25, so it is 50x25. It is shifted by
        // (-25, -12.5), rotated, then moved so its centre lands on pos.
        @JvmStatic
        fun drawStamp(
            canvas: Canvas,
            bitmap: Bitmap,
            pos: FloatArray,
            degrees: Float,
            paint: Paint,
            size: Float
        ) {
            // 计算缩放比例（使宽度为size）
            val scale = size / bitmap.width
            // Steps run in order: scale to size, shift by half of the scaled size, rotate about the
            // origin, then move to pos. The vertical shift uses the scaled height, so any bitmap
            // ends up centred on pos.
            val matrix = Matrix().apply {
                // 设置缩放，保持纵横比
                setScale(scale, scale)
                // 计算缩放后的位图中心
                val centerX = -(size / 2)
                val centerY = -(bitmap.height * scale / 2)

                // 平移到原点进行旋转
                postTranslate(centerX, centerY)
                // 围绕原点旋转
                postRotate(degrees)

                // 将旋转后的位图移动到当前点,计算旋转后的位图放到画布当前点的偏移
                postTranslate(pos[0], pos[1])
            }
            // 绘制位图
            canvas.drawBitmap(bitmap, matrix, paint)
        }

        @JvmStatic
        fun drawStampRotated(
            canvas: Canvas,
            bitmap: Bitmap,
            pos: FloatArray,
            tan: FloatArray,
            paint: Paint,
            size: Float
        ) {
            // atan2 of the tangent gives the path direction, so a tangent of (1, 0) gives 0
            // degrees and (0, 1) gives 90 degrees.
            val degrees = Math.toDegrees(Math.atan2(tan[1].toDouble(), tan[0].toDouble())).toFloat()
            drawStamp(canvas, bitmap, pos, degrees, paint, size)
        }
    }

    /**
     * Shared between calls: each live or untiled pass overwrites it. After a loop it holds the
     * index the next stamp would use.
     */
    var currentIndex: Int = 0// 当前绘制的图片索引

    override fun draw(canvas: Canvas, action: DrawAction) {
        drawAction(canvas, action)
    }

    open fun drawAction(canvas: Canvas, action: DrawAction) {

        // Tiled strokes keep their bitmap sequence across strokes. Untiled strokes restart from
        // the first bitmap on every draw.
        if (isTiled()) {
            val config = action.config
            val hf = FloatArray(size = 2)
            val tan = FloatArray(size = 2)
            val path = action.path
            val pathMeasure = PathMeasure(path, false)
            val pathLength = pathMeasure.length

            // A finished stroke is redrawn from the start index it stored at finger up, so it
            // looks the same as while it was drawn.
            if (action.isFinished) {
                var index = action.bitmapIndex
                // The stored index is wrapped into the list range. An empty list makes the Int
                // remainder throw ArithmeticException.
                index %= getBitmaps().size

                println("robin, 194涂鸦: randomIndex = $index, action = $action")

                var distance = 0
                // Stamps are spaced config.size apart along the path, cut to an int and at least 1.
                while (distance < pathLength) {
                    // When getPosTan finds no point, nothing is drawn and index is not advanced in
                    // this branch.
                    val hasPoint = pathMeasure.getPosTan(distance.toFloat(), hf, tan)
                    if(hasPoint) {
                        drawStampRotated(
                            canvas,
                            getBitmaps()[index%getBitmaps().size],
                            hf,
                            tan,
                            obtainPaint(config, action.isFinished),
                            config.size
                        )
                        index++
                    }
                    // Example: size 12.7 steps by 12, and size 0.4 steps by 1. A 30-long path then
                    // gets stamps at 0, 12 and 24.
                    distance += config.size.toInt().coerceAtLeast(1)
                }
            } else {
                // Every live redraw of the unfinished stroke starts from the same savedIndex, so
                // the early stamps keep their bitmaps as the path grows.
                currentIndex = savedIndex
                println("robin, 194涂鸦: 循环之前 index = $currentIndex")

                var distance = 0
                while (distance < pathLength) {
                    val hasPoint = pathMeasure.getPosTan(distance.toFloat(), hf, tan)
                    if(hasPoint) {
                        drawStampRotated(
                            canvas,
                            getBitmaps()[currentIndex],
                            hf,
                            tan,
                            obtainPaint(config, action.isFinished),
                            config.size
                        )
                    }

                    // 更新到下一张图片
                    currentIndex = (currentIndex + 1) % getBitmaps().size
                    distance += config.size.toInt().coerceAtLeast(1)
                    println("robin, 194涂鸦: 循环中 index = $currentIndex")
                }
                println("robin, 194涂鸦: 循环结束 index = $currentIndex")

                // Example with 3 bitmaps and savedIndex 2: the stroke keeps bitmapIndex 2, and the
                // next stroke starts at 0.
                if(action.isFingerUp) {// 手指抬起
                    action.bitmapIndex = savedIndex
                    savedIndex = (action.bitmapIndex + 1) % getBitmaps().size
                    println("robin, 194涂鸦: 手指抬起 继续index = ${action.bitmapIndex}")
                }
            }

        } else {
            val config = action.config
            val hf = FloatArray(size = 2)
            val tan = FloatArray(size = 2)
            // Reset on each call, so the first stamp of an untiled stroke always uses bitmap 0 and
            // the rest cycle through the list.
            currentIndex = 0
            val path = action.path
            val pathMeasure = PathMeasure(path, false)
            val pathLength = pathMeasure.length
            var distance = 0
            while (distance < pathLength) {
                val hasPoint = pathMeasure.getPosTan(distance.toFloat(), hf, tan)
                if(hasPoint) {
                    drawStampRotated(
                        canvas,
                        getBitmaps()[currentIndex],
                        hf,
                        tan,
                        obtainPaint(config, action.isFinished),
                        config.size
                    )
                }

                currentIndex = (currentIndex + 1) % getBitmaps().size
                distance += config.size.toInt().coerceAtLeast(1)
            }
        }
    }

    /**
     * Start index for the next tiled stroke. It is advanced by one, modulo the bitmap count, each
     * time a tiled stroke's finger goes up.
     */
    var savedIndex = 0
    /**
     * True only when this brush is a FixShape, unless a subclass overrides it.
     */
    open fun isTiled(): Boolean = (this is FixShape)

    /**
     * Ten indices, each in 0 until the bitmap count, picked once on first access and then kept. An
     * empty bitmap list makes Random.nextInt throw IllegalArgumentException.
     */
    private val randomIndexes: List<Int> by lazy {
        val size = getBitmaps().size
        listOf(
            Random.nextInt(size),
            Random.nextInt(size),
            Random.nextInt(size),
            Random.nextInt(size),
            Random.nextInt(size),
            Random.nextInt(size),
            Random.nextInt(size),
            Random.nextInt(size),
            Random.nextInt(size),
            Random.nextInt(size),
        )
    }

    /**
     * Returns the same cached list on every call, so callers all see one fixed random sequence.
     */
    fun getRandomIndexes(): List<Int> = randomIndexes
}
