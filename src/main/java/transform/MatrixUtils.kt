package transform

import android.animation.ValueAnimator
import android.graphics.Matrix
import android.graphics.Point
import kotlin.math.sqrt

/** Copies, reads and animates the image matrices of the crop and perspective editors. */
object MatrixUtils {
    @JvmStatic
    fun copy(matrix: Matrix): Matrix = Matrix(matrix)

    /** The nine values of [matrix], in Matrix.getValues order. */
    @JvmStatic
    fun values(matrix: Matrix): FloatArray = FloatArray(9).also { matrix.getValues(it) }

    /** The scale of [matrix] along x, rotation left out. */
    @JvmStatic
    fun getScale(matrix: Matrix): Float {
        val v = values(matrix)
        return sqrt(v[Matrix.MSCALE_X] * v[Matrix.MSCALE_X] + v[Matrix.MSKEW_Y] * v[Matrix.MSKEW_Y])
    }

    /**
     * An animator (not started) that moves a matrix from [start] to [end], each value along a
     * straight line, and gives each step to [onUpdate]; [onEnd] runs when it ends. [pivot] is the
     * point of the view that the caller keeps in place (the crop centre), which both matrices
     * already hold, so the steps need no correction for it.
     */
    @JvmStatic
    fun animateMatrix(
        start: Matrix,
        end: Matrix,
        pivot: Point,
        onUpdate: (Matrix) -> Unit,
        onEnd: () -> Unit
    ): ValueAnimator {
        val from = values(start)
        val to = values(end)
        val step = FloatArray(9)
        val current = Matrix()
        return ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { animation ->
                val t = animation.animatedValue as Float
                for (i in 0 until 9) step[i] = from[i] + (to[i] - from[i]) * t
                current.setValues(step)
                onUpdate(current)
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    onEnd()
                }
            })
        }
    }

    /**
     * An animator set (not started) that moves [start] in place towards [end], each value along
     * a straight line, and gives each step's fraction (0 to 1) to [onUpdate]; [onEnd] runs when it
     * ends. [pivot] is the point the caller keeps in place, which both matrices already hold.
     */
    @JvmStatic
    fun createRestoreAnimator(
        start: Matrix,
        end: Matrix,
        pivot: Point,
        onUpdate: (Float) -> Unit,
        onEnd: () -> Unit
    ): android.animation.AnimatorSet {
        val from = values(start)
        val to = values(end)
        val step = FloatArray(9)
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { animation ->
                val t = animation.animatedValue as Float
                for (i in 0 until 9) step[i] = from[i] + (to[i] - from[i]) * t
                start.setValues(step)
                onUpdate(t)
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    onEnd()
                }
            })
        }
        return android.animation.AnimatorSet().apply { play(animator) }
    }

    /** Scales the 4x4 GL matrix [m] in place by [x] and [y] (z unchanged). */
    @JvmStatic
    fun scale(m: FloatArray, x: Float, y: Float) {
        android.opengl.Matrix.scaleM(m, 0, x, y, 1f)
    }

    /** Translates the 4x4 GL matrix [m] in place by [x] and [y] (z unchanged). */
    @JvmStatic
    fun translate(m: FloatArray, x: Float, y: Float) {
        android.opengl.Matrix.translateM(m, 0, x, y, 0f)
    }
}
