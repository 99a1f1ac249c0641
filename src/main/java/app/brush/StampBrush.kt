/*
 * Base for brushes that place bitmaps along a stroke. drawStamp scales a bitmap to the stroke
 * width and places it at a point with a given rotation; drawStampAtTangent derives that rotation
 * from a path tangent. The default drawStamps walks the path in steps of the stroke width and has
 * three modes. Non-looping brushes use a fixed order from the first bitmap. Looping brushes either
 * replay from the action's seed or continue a live sequence from startIndex, recording that start
 * in the action once it is cached.
 */
package app.brush

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PathMeasure
import com.lanbetec.photoeditor.drawing.DrawingAction
import com.lanbetec.photoeditor.drawing.DrawingRenderer
import kotlin.math.atan2

abstract class StampBrush(drawContext: DrawingRenderer) : BaseBrush() {

    /**
     * Default 100. The base drawStamps steps by stroke width and never reads this; subclasses may.
     */
    var spacing = 100f

    protected val normalPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    protected val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(canvas: Canvas, action: DrawingAction) {
        drawStamps(canvas, action)
    }

    fun drawStamp(
        canvas: Canvas,
        stampBitmap: Bitmap,
        endPosition: FloatArray,
        rotationDegree: Float,
        paint: Paint,
        strokeWidth: Float,
    ) {
        // E.g. a 200px-wide bitmap at stroke width 40 scales by 0.2 to 40px, is shifted by (-20,
        // -20) so a square stamp is centred on the origin, is rotated about that centre, and is
        // then moved to the position.
        val scale: Float = strokeWidth / stampBitmap.width
        val matrix = android.graphics.Matrix().apply {
            setScale(scale, scale)
            postTranslate(-strokeWidth / 2, -strokeWidth / 2)
            postRotate(rotationDegree)
            postTranslate(endPosition[0], endPosition[1])
        }

        canvas.drawBitmap(stampBitmap, matrix, paint)
    }

    protected fun drawStampAtTangent(
        canvas: Canvas,
        stampBitmap: Bitmap,
        endPosition: FloatArray,
        endTangent: FloatArray,
        paint: Paint,
        strokeWidth: Float,
    ) {
        val rotationDegree =
            Math.toDegrees(atan2(endTangent[1].toDouble(), endTangent[0].toDouble())).toFloat()
        drawStamp(canvas, stampBitmap, endPosition, rotationDegree, paint, strokeWidth)
    }

    abstract fun getStamps(): List<Bitmap>

    /**
     * Computed once from the first getStamps result, so the stamp count must not change; the
     * JvmName keeps this getter from clashing with the getIndices function on the JVM.
     */
    @get:JvmName("getIndicesProperty")
    private val indices by lazy { getStamps().indices.toList() }

    fun getIndices(): List<Int> {
        return indices
    }

    protected open fun drawStamps(canvas: Canvas, action: DrawingAction) {
        val isLooping = isLooping()

        val path = action.path
        val config = action.config


        if (isLooping) {

            val endPosition = FloatArray(2)
            val endTangent = FloatArray(2)

            val pathMeasure = PathMeasure(path, false)
            val pathLength = pathMeasure.length

            if (action.reRender){
                val anchorSeed = action.seed

                // A replay starts from the seed recorded when the stroke was cached; e.g. seed 7
                // with 6 stamps starts at index 1.
                val randomIndex = anchorSeed % getStamps().size

                println(
                    "robin, 194涂鸦: randomIndex = $randomIndex, action = $action"
                )

                var index = randomIndex


                var distance = 0
                while (distance < pathLength) {
                    if (pathMeasure.getPosTan(distance.toFloat(), endPosition, endTangent)) {
                        val stampBitmap = getStamps()[index % getStamps().size]

                        drawStampAtTangent(
                            canvas, stampBitmap, endPosition, endTangent,
                            preparePaint(config, action.reRender), config.strokeWidth
                        )

                        index = (index + 1)
                    }
                    // Stamps are one stroke width apart, and at least one pixel.
                    distance += config.strokeWidth.toInt().coerceAtLeast(1)
                }
            } else {
                // Every live call restarts at startIndex, so calls for the same path draw the same
                // sequence.
                indexCounter = startIndex
                println("robin, 194涂鸦: 循环之前 index = $indexCounter")
                var distance = 0
                while (distance < pathLength) {
                    if (pathMeasure.getPosTan(distance.toFloat(), endPosition, endTangent)) {
                        val stampBitmap = getStamps()[indexCounter]
                        drawStampAtTangent(
                            canvas, stampBitmap, endPosition, endTangent,
                            preparePaint(config, action.reRender), config.strokeWidth
                        )
                    }
                    // Advances even when getPosTan fails, so a skipped position also skips a
                    // bitmap.
                    indexCounter = (indexCounter + 1) % getStamps().size
                    println("robin, 194涂鸦: 循环中 index = $indexCounter")
                    distance += config.strokeWidth.toInt().coerceAtLeast(1)
                }
                println("robin, 194涂鸦: 循环结束 index = $indexCounter")

                // startIndex moves one past where this stroke began, not where it ended; e.g. with
                // 6 stamps, a stroke begun at 5 makes the next one begin at 0.
                if (action.cached) {
                    action.seed = startIndex
                    startIndex = (action.seed + 1) % getStamps().size
                    println("robin, 194涂鸦: 手指抬起 继续index = ${action.seed}")
                }
            }
        } else {
            val endPosition = FloatArray(2)
            val endTangent = FloatArray(2)

            val pathMeasure = PathMeasure(path, false)
            val pathLength = pathMeasure.length

            // Non-looping brushes always begin with the first bitmap.
            var index = 0
            var distance = 0
            while (distance < pathLength) {
                if (pathMeasure.getPosTan(distance.toFloat(), endPosition, endTangent)) {
                    val stampBitmap = getStamps()[index]

                    drawStampAtTangent(
                        canvas, stampBitmap, endPosition, endTangent,
                        preparePaint(config, action.reRender), config.strokeWidth
                    )
                }
                index = (index + 1) % getStamps().size
                distance += config.strokeWidth.toInt().coerceAtLeast(1)
            }
        }
    }

    /**
     * True only for instances of LoopingStampBrush, unless a subclass overrides it.
     */
    open fun isLooping() = this is LoopingStampBrush

    /**
     * Kept across strokes: the bitmap index that the next live looping stroke begins with.
     */
    protected var startIndex = 0

    protected var indexCounter = 0
}
