package transform

import android.animation.ValueAnimator
import android.graphics.Matrix
import kotlin.jvm.internal.Ref

/**
 * Turns the picture of a CropItem from its old angle to [targetMatrix] (which already holds the
 * new turn of [rotationDelta] degrees) while its scale moves from [startScale] to [endScale].
 * Each frame is built from targetMatrix, so frames don't drift; [lastValue] keeps the last value.
 */
class RotateAnimationListener(
    private val item: CropItem,
    private val targetMatrix: Matrix,
    private val startScale: Float,
    private val rotationDelta: Float,
    private val lastValue: Ref.FloatRef,
    private val endScale: Float
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        val centerX = item.displayRect.centerX()
        val centerY = item.displayRect.centerY()
        val frame = Matrix(targetMatrix)
        frame.postRotate(-rotationDelta * (1f - value), centerX, centerY)
        val scale = MatrixUtils.getScale(frame)
        if (scale != 0f) {
            val factor = (startScale + (endScale - startScale) * value) / scale
            frame.postScale(factor, factor, centerX, centerY)
        }
        item.currentMatrix = frame
        lastValue.element = value
        item.cropView.invalidate()
    }
}
