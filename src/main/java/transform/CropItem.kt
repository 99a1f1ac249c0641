package transform

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.util.TypedValue
import android.view.animation.AccelerateDecelerateInterpolator
import com.lanbetec.photoeditor.croprotateperspective.CropView
import com.lanbetec.photoeditor.croprotateperspective.perspective.PerspectiveMath

/**
 * The picture of a CropView: the bitmap, drawn with its centre at the origin through
 * [currentMatrix] into [displayRect], and the state that the crop screen changes on it.
 * [displayMatrix] is the display-space part of the transform (flips, the rotation [stepHistory]
 * plus [scrollDegree], and the fit scale [proportion] times [scrollScale]) about the centre of
 * [displayRect]; [transformMatrix] holds the same turns and flips in bitmap space for the export.
 * [perspectiveH] and [perspectiveV] tilt the bitmap before the display transform.
 */
class CropItem(val context: Context, val cropView: CropView) {
    var bitmap: Bitmap? = null
    var bitmapWidth = 0
    val sourceRect = RectF()
    val corners = FloatArray(8)
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    val borderPaint = Paint()
    var strokeWidth = 0f

    var displayWidth = 0f
    var displayHeight = 0f
    var displayRect = RectF()
    var windowRect = RectF()
    var initialized = false
    var hideFrame = false

    val transformMatrix = Matrix()
    var displayMatrix = Matrix()
    var currentMatrix = Matrix()

    var flipped = false
    var mirrored = false
    var stepHistory = 0f
    var scrollDegree = 0f
    var scrollScale = 1f
    var proportion = 1f
    var perspectiveH = 0f
    var perspectiveV = 0f
    var rotateAnimator: ValueAnimator? = null

    init {
        borderPaint.color = -1
        borderPaint.style = Paint.Style.STROKE
        // One dp in whole pixels; CropView scales it by the display ratio on the first layout.
        strokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics
        ).toInt().toFloat()
        borderPaint.strokeWidth = strokeWidth
    }

    /** A null bitmap throws before anything is stored; the caller catches it. */
    fun updateBitmap(bitmap: Bitmap?) {
        val source = bitmap!!
        this.bitmap = source
        bitmapWidth = source.width
        sourceRect.set(0f, 0f, source.width.toFloat(), source.height.toFloat())
    }

    /** The bitmap fitted into displayRect, with no perspective and no display transform. */
    fun buildBaseMatrix(): Matrix = Matrix(PerspectiveMath.buildMatrix(bitmap, 0f, 0f, displayRect, 0f))

    /** The bitmap fitted into displayRect, tilted by the perspective, then the display transform. */
    fun buildTargetMatrix(): Matrix {
        val matrix = Matrix(PerspectiveMath.buildMatrix(bitmap, perspectiveH, perspectiveV, displayRect, 0f))
        matrix.postConcat(displayMatrix)
        return matrix
    }

    /**
     * The matrix the picture ends on after a rotation: the target matrix with the display
     * transform scaled to proportion times scrollScale, the fit of the turned picture.
     */
    val lastMatrix: Matrix
        get() {
            val display = Matrix(displayMatrix)
            fitDisplayScale(display)
            val matrix = Matrix(PerspectiveMath.buildMatrix(bitmap, perspectiveH, perspectiveV, displayRect, 0f))
            matrix.postConcat(display)
            return matrix
        }

    /** Rescales [matrix] about the centre of displayRect so its scale is proportion * scrollScale. */
    fun fitDisplayScale(matrix: Matrix) {
        val scale = MatrixUtils.getScale(matrix)
        if (scale == 0f) return
        val factor = proportion * scrollScale / scale
        matrix.postScale(factor, factor, displayRect.centerX(), displayRect.centerY())
    }

    /** Puts the picture on its end state after a rotation (or its cancel). */
    fun finishRotation() {
        fitDisplayScale(displayMatrix)
        currentMatrix = buildTargetMatrix()
        cropView.invalidate()
    }

    /**
     * Draws the picture through the crop view's change since its first layout, then currentMatrix.
     * An unusable bitmap draws nothing, and a drawing error leaves the frame empty.
     */
    fun draw(canvas: Canvas) {
        val source = bitmap
        if (!PerspectiveMath.isBitmapUsable(source)) return
        try {
            canvas.save()
            val inverse = Matrix()
            cropView.bitmapMatrixOriginal.invert(inverse)
            val viewChange = Matrix()
            viewChange.setConcat(cropView.bitmapMatrix, inverse)
            canvas.concat(viewChange)
            canvas.concat(currentMatrix)
            canvas.drawBitmap(source!!, -source.width / 2f, -source.height / 2f, bitmapPaint)
            canvas.restore()
        } catch (_: Throwable) {
        }
    }

    /** Whether the picture is turned, flipped or tilted; a whole multiple of 360 degrees counts as unturned. */
    fun isTransformed(): Boolean =
        stepHistory % 360 != 0f || scrollDegree % 360 != 0f || flipped || mirrored ||
            perspectiveH != 0f || perspectiveV != 0f

    /**
     * Animates the picture back to the plain fit ([buildBaseMatrix]) once the crop screen is left
     * without applying: a tilt fades out over 300 ms, otherwise turns and flips run back to it.
     * [onProgressChanged] asks for a redraw on each frame; [onFinished] runs at the end or on
     * cancel, and at once (with null returned) when there is nothing to undo.
     */
    fun animateRestore(onFinished: () -> Unit, onProgressChanged: () -> Unit): AnimatorSet? {
        if (perspectiveH != 0f || perspectiveV != 0f) {
            val startH = perspectiveH
            val startV = perspectiveV
            val animator = ValueAnimator.ofFloat(1f, 0f)
            animator.addUpdateListener { animation ->
                val factor = animation.animatedValue as Float
                perspectiveH = startH * factor
                perspectiveV = startV * factor
                currentMatrix = buildTargetMatrix()
                onProgressChanged()
            }
            val animation = AnimatorSet()
            animation.play(animator)
            animation.interpolator = AccelerateDecelerateInterpolator()
            animation.duration = 300
            animation.addListener(object : AnimatorListenerAdapter() {
                private var done = false
                private fun finish() {
                    if (done) return
                    done = true
                    currentMatrix = buildBaseMatrix()
                    onFinished()
                }

                override fun onAnimationCancel(animation: Animator) = finish()
                override fun onAnimationEnd(animation: Animator) = finish()
            })
            return animation
        }
        if (isTransformed()) {
            val centerX = displayRect.centerX()
            val centerY = displayRect.centerY()
            // The flips are undone on the start matrix first; each frame then scales the flipped
            // axis by value * 2 - 1, so the picture turns over through a zero scale half-way.
            if (mirrored) currentMatrix.postScale(-1f, 1f, centerX, centerY)
            if (flipped) currentMatrix.postScale(1f, -1f, centerX, centerY)
            return MatrixUtils.createRestoreAnimator(
                currentMatrix,
                buildBaseMatrix(),
                Point(centerX.toInt(), centerY.toInt()),
                { value: Float ->
                    if (mirrored) currentMatrix.postScale(value * 2 - 1f, 1f, centerX, centerY)
                    if (flipped) currentMatrix.postScale(1f, value * 2 - 1f, centerX, centerY)
                    onProgressChanged()
                },
                {
                    currentMatrix = buildBaseMatrix()
                    onFinished()
                }
            )
        }
        onFinished()
        return null
    }

    /** Draws the bitmap tilted by the perspective into [target], which is source-sized. */
    fun renderTo(target: Bitmap) {
        val source = bitmap
        if (!PerspectiveMath.isBitmapUsable(source)) return
        val canvas = Canvas(target)
        canvas.concat(
            PerspectiveMath.buildMatrix(
                source, perspectiveH, perspectiveV,
                RectF(0f, 0f, source!!.width.toFloat(), source.height.toFloat()), 0f
            )
        )
        canvas.drawBitmap(source, -source.width / 2f, -source.height / 2f, bitmapPaint)
    }
}
