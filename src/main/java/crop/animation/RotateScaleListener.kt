/*
 * Serves as the per-frame callback that rotates and rescales both fitMatrix and displayMatrix
 * about the crop center. Scale is set absolutely: each matrix is first scaled by the reciprocal of
 * its current scale, then by an interpolated value. Rotation is applied incrementally: angleRef
 * holds the previous animated value, so each frame adds only rotationDelta times the change since
 * that value. The caller shares angleRef with this listener, and it must start at the animator's
 * first value for the deltas to add up to rotationDelta.
 */
package crop.animation

import android.animation.ValueAnimator
import android.graphics.Matrix
import kotlin.jvm.internal.Ref
import transform.MatrixUtils

class RotateScaleListener(
    private val controller: CropItem,
    private val startMatrix: Matrix,
    private val startScale: Float,
    private val rotationDelta: Float,
    private val angleRef: Ref.FloatRef,
    private val targetScale: Float
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Float

        // Update the fit matrix
        controller.fitMatrix.postScale(
            1f / MatrixUtils.getScale(controller.fitMatrix),
            1f / MatrixUtils.getScale(controller.fitMatrix),
            controller.cropRect.centerX(),
            controller.cropRect.centerY()
        )
        // The scale goes from targetScale at value 0 to fitScale at value 1. With fitScale 2 and
        // target 1.5, value 0.4 gives 1.7.
        controller.fitMatrix.postScale(
            (controller.fitScale - targetScale) * animatedValue + targetScale,
            (controller.fitScale - targetScale) * animatedValue + targetScale,
            controller.cropRect.centerX(),
            controller.cropRect.centerY()
        )
        // Going from a previous value of 0.25 to 0.5 with rotationDelta 90 adds 22.5 degrees this
        // frame.
        controller.fitMatrix.postRotate(
            rotationDelta * (animatedValue - angleRef.element),
            controller.cropRect.centerX(),
            controller.cropRect.centerY()
        )

        // Update the display matrix
        controller.displayMatrix.postScale(
            1f / MatrixUtils.getScale(controller.displayMatrix),
            1f / MatrixUtils.getScale(controller.displayMatrix),
            controller.cropRect.centerX(),
            controller.cropRect.centerY()
        )
        // The display scale goes from startScale at value 0 to the scale of startMatrix at value
        // 1.
        controller.displayMatrix.postScale(
            (MatrixUtils.getScale(startMatrix) - startScale) * animatedValue + startScale,
            (MatrixUtils.getScale(startMatrix) - startScale) * animatedValue + startScale,
            controller.cropRect.centerX(),
            controller.cropRect.centerY()
        )
        controller.displayMatrix.postRotate(
            rotationDelta * (animatedValue - angleRef.element),
            controller.cropRect.centerX(),
            controller.cropRect.centerY()
        )

        // This is stored only after both rotations, because both must use the previous frame's
        // value.
        angleRef.element = animatedValue
        controller.cropView.invalidate()
    }
}
