/*
 * Per-frame listener that turns CropController's baseMatrix and displayMatrix about the crop rect
 * center and then invalidates the view to redraw it. Both matrices are changed in place, and the
 * shared lastAngle must hold the previous progress value between frames.
 */
package photo.crop

import android.animation.ValueAnimator
import android.graphics.Matrix
import app.callbacks.Logger
import kotlin.jvm.internal.Ref
import calrorio.MatrixAnimator

/** Animates rotation around the crop-rect center. */
class CropRotateUpdater(
    val state: CropController,
    val startMatrix: Matrix,
    val startScale: Float,
    val rotationFactor: Float,
    val lastAngle: Ref.FloatRef,
    val targetScale: Float,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val progress = animator.animatedValue as Float
        val rotateMatrix = state.baseMatrix
        // Dividing out the scale that MatrixAnimator.getScale reports, before the new factor is
        // posted, keeps the scale from compounding from frame to frame.
        val handlerScale = 1f / MatrixAnimator.getScale(rotateMatrix)
        rotateMatrix.postScale(
            handlerScale,
            handlerScale,
            state.cropRect.centerX(),
            state.cropRect.centerY()
        )
        val baseScale = state.scale
        val handlerScale2 = Logger.scaleWithOffset(baseScale, targetScale, progress, targetScale)
        rotateMatrix.postScale(
            handlerScale2,
            handlerScale2,
            state.cropRect.centerX(),
            state.cropRect.centerY()
        )
        // Rotation is applied in steps. E.g. progress moving from 0.3 to 0.5 with rotationFactor
        // 90 turns the matrix 18 degrees, and a run from 0 to 1 turns it 90 in total.
        val deltaBase = progress - lastAngle.element
        rotateMatrix.postRotate(
            deltaBase * rotationFactor,
            state.cropRect.centerX(),
            state.cropRect.centerY()
        )
        val handlerScale3 = 1f / MatrixAnimator.getScale(state.displayMatrix)
        state.displayMatrix.postScale(
            handlerScale3,
            handlerScale3,
            state.cropRect.centerX(),
            state.cropRect.centerY()
        )
        val scaleFactor = Logger.scaleWithOffset(
            MatrixAnimator.getScale(startMatrix),
            startScale,
            progress,
            startScale
        )
        state.displayMatrix.postScale(
            scaleFactor,
            scaleFactor,
            state.cropRect.centerX(),
            state.cropRect.centerY()
        )
        // Uses the same step as baseMatrix, because lastAngle is not updated until the line below.
        state.displayMatrix.postRotate(
            (progress - lastAngle.element) * rotationFactor,
            state.cropRect.centerX(),
            state.cropRect.centerY()
        )
        lastAngle.element = progress
        state.cropView.invalidate()
    }
}
