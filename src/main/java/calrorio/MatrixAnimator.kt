package calrorio

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Matrix
import android.graphics.Point
import android.view.animation.AccelerateDecelerateInterpolator

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.round
import kotlin.math.sqrt

/**
 * This scratch buffer is shared and each getter below overwrites it. Use it from one thread at a
 * time.
 */
val tempValues = FloatArray(9)

/**
 * Creates an [AnimatorSet] that animates this [Matrix] towards [targetMatrix],
 * rotating around [pivot].
 *
 * [onUpdate] is called with the animated fraction after every frame.
 * [onEnd] is called when the animation ends or is cancelled.
 */
fun Matrix.animateMatrix(
    targetMatrix: Matrix,
    pivot: Point,
    onUpdate: (Float) -> Unit,
    onEnd: () -> Unit
): AnimatorSet {

    // The refs are shared with the listener, so the wrap adjustment below reaches it.
    val startRotation = Ref.FloatRef().apply { element = getRotation() }
    val endRotation = Ref.FloatRef().apply { element = targetMatrix.getRotation() }

    // getRotation gives degrees in [-180, 180], and a gap over 260 is taken the short way. E.g.
    // start -170 and end 170: start becomes 190, a 20 degree turn instead of 340.
    if (abs(endRotation.element - startRotation.element) > 260) {
        // Flip around 0deg
        if (endRotation.element > startRotation.element) {
            startRotation.element += 360f
        } else {
            endRotation.element += 360f
        }
    }

    val startScale = getScale()
    val endScale = targetMatrix.getScale()

    val startTranslateX = getTranslateX()
    val endTranslateX = targetMatrix.getTranslateX()

    val startTranslateY = getTranslateY()
    val endTranslateY = targetMatrix.getTranslateY()
    val animator =
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener(
                MatrixTransformListener(
                    this@animateMatrix,
                    startScale,
                    endScale,
                    startTranslateX,
                    endTranslateX,
                    startTranslateY,
                    endTranslateY,
                    startRotation,
                    endRotation,
                    pivot,
                    onUpdate
                )
            )
        }

    // Duration and interpolator set on the AnimatorSet also apply to its child animator.
    val set = AnimatorSet()
    set.play(animator)
    set.interpolator = AccelerateDecelerateInterpolator()
    set.duration = 300
    // onEnd is hooked to both the end callback and the cancel callback, and runs once per run.
    var finished = false
    set.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            finished = false
        }
        override fun onAnimationEnd(animation: Animator) {
            if (!finished) {
                finished = true
                onEnd()
            }
        }
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    })
    set.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {
            if (!finished) {
                finished = true
                onEnd()
            }
        }
        override fun onAnimationRepeat(animation: Animator) {}
    })
    return set
}

/**
 * Creates a copy of [Matrix].
 */
fun Matrix.copyMatrix(): Matrix {
    val copy = Matrix()
    // The copy goes through the nine values, so it shares no state with this matrix.
    val values = FloatArray(9)
    getValues(values)
    copy.setValues(values)
    return copy
}

/**
 * This is the length of the first column, which stays the scale under rotation. E.g. 0.6 and 0.8
 * give 1.
 */
fun Matrix.getScale(): Float {
    return sqrt(getScaleX() * getScaleX() + getSkewY(tempValues) * getSkewY(tempValues))
}

fun Matrix.getScaleX(): Float {
    getValues(tempValues)
    return tempValues[0]
}

private fun Matrix.getSkewY(values: FloatArray): Float {
    getValues(values)
    return tempValues[1]
}

fun Matrix.getTranslateY(): Float {
    getValues(tempValues)
    return tempValues[5]
}

fun Matrix.getTranslateX(): Float {
    getValues(tempValues)
    return tempValues[2]
}

fun Matrix.getRotation(): Float {
    getValues(tempValues)
    // The result is whole degrees, negated. E.g. values[1] = 1 and values[0] = 0 give 90 degrees,
    // returned as -90.
    return -round(atan2(tempValues[1], tempValues[0]).toDouble() * (180 / Math.PI)).toFloat()
}

/** The matrix helpers above in the static form MatrixAnimator.x(matrix, ...). */
object MatrixAnimator {
    /**
     * Animates [from] in place towards [to] over 300 ms, rotating around [pivot]; [onUpdate]
     * gets the animated fraction after each frame and [onEnd] runs when it ends or is cancelled.
     * The caller starts the returned set.
     */
    @JvmStatic
    fun animateMatrix(from: Matrix, to: Matrix, pivot: Point, onUpdate: (Float) -> Any?, onEnd: () -> Any?): AnimatorSet =
        from.animateMatrix(to, pivot, { fraction -> onUpdate(fraction) }, { onEnd() })

    @JvmStatic
    fun copyMatrix(matrix: Matrix): Matrix = matrix.copyMatrix()

    /** The scale of [matrix], unaffected by its rotation. */
    @JvmStatic
    fun getScale(matrix: Matrix): Float = matrix.getScale()
}
