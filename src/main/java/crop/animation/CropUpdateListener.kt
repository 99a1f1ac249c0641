/*
 * Serves as the per-frame callback for the 1-to-0 reset animation in
 * CropItem.createResetAnimation. Each frame it rebuilds displayMatrix from the controller's fixed
 * state, scaling offsets, rotation, flips and zoom by the animated value so they all shrink to
 * neutral together. It assigns a new matrix each frame instead of mutating the old one, so frames
 * never accumulate. After each update it calls the supplied callback, which the caller uses to
 * redraw.
 */
package crop.animation

import android.animation.ValueAnimator
import android.graphics.Matrix
import android.graphics.RectF
import com.lanbetec.photoeditor.croprotateperspective.perspective.PerspectiveMath

class CropUpdateListener(
    private val controller: CropItem,
    private val onEnd: () -> Unit
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Float

        // Calculate a rectangle based on current parameters
        val rectToTransform = RectF(controller.cropRect)
        val tempMatrix = Matrix()
        tempMatrix.postScale(
            controller.fitScale,
            controller.fitScale,
            controller.cropRect.centerX(),
            controller.cropRect.centerY()
        )
        tempMatrix.postRotate(
            controller.rotation,
            controller.cropRect.centerX(),
            controller.cropRect.centerY()
        )
        tempMatrix.mapRect(rectToTransform)

        // Get the transformed matrix
        val tempMatrix2 = Matrix(
            PerspectiveMath.buildMatrix(
                controller.bitmap,
                controller.offsetX * animatedValue,
                controller.offsetY * animatedValue,
                rectToTransform,
                controller.rotation
            )
        )
        // With baseRotation 90 and rotation 15, value 0.5 rotates 52.5 degrees, and value 0
        // rotates none.
        tempMatrix2.postRotate(
            (controller.baseRotation + controller.rotation) * animatedValue,
            controller.cropRect.centerX(),
            controller.cropRect.centerY()
        )
        // Scale x runs from -1 at value 1 to 1 at value 0, passing through 0 at 0.5, so the flip
        // appears to fold.
        if (controller.flippedHorizontally) {
            tempMatrix2.postScale(
                1f - 2 * animatedValue,
                1f,
                controller.cropRect.centerX(),
                controller.cropRect.centerY()
            )
        }
        if (controller.flippedVertically) {
            tempMatrix2.postScale(
                1f,
                1f - 2 * animatedValue,
                controller.cropRect.centerX(),
                controller.cropRect.centerY()
            )
        }
        // With zoomScale 3, value 0.5 gives (3 - 1) * 0.5 + 1 = 2, and value 0 gives 1.
        tempMatrix2.postScale(
            (controller.zoomScale - 1f) * animatedValue + 1f,
            (controller.zoomScale - 1f) * animatedValue + 1f,
            controller.cropRect.centerX(),
            controller.cropRect.centerY()
        )

        // A fresh matrix replaces displayMatrix each frame, so no state is carried from one frame
        // to the next.
        controller.displayMatrix = tempMatrix2

        // Call the lambda after updating the matrix
        onEnd()
    }
}
