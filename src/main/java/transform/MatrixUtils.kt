package transform

import android.animation.ValueAnimator
import android.graphics.Matrix
import android.graphics.Point
import kotlin.math.sqrt

/** Copies, reads and animates the image matrices of the crop and perspective editors. */
object MatrixUtils {
    @JvmStatic
    fun copy(matrix: Matrix): Matrix = Matrix(matrix)

    @JvmStatic
    fun copyMatrix(matrix: Matrix): Matrix = Matrix(matrix)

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
}
