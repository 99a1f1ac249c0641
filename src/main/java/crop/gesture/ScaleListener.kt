/*
 * Handles pinch steps for the crop view: it marks the shared detector state as scaling, then, only
 * when crop mode is on, scales the crop rectangle about its own center and redraws and notifies
 * the view. The factor applied is the detector's per-step factor squared, clamped to the view's
 * range; a step factor of 1.1 becomes 1.21 before clamping. Every step reports itself consumed.
 */
package crop.gesture

import android.graphics.Matrix
import android.view.ScaleGestureDetector
import com.lanbetec.photoeditor.croprotateperspective.CropView
import util.ranges.MathUtils

internal class ScaleListener(
    val state: CropGestureDetector,
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        state.isScaling = true

        val scaleFactor = detector.scaleFactor
        val focusX = detector.focusX
        val focusY = detector.focusY
        val cropView = state.listener.view as CropView
        if (cropView.mIsCrop) {
            // scaleRange.first acts as the lower bound and second as the upper, since the square
            // is raised to first and then capped at second.
            val scaleRange = CropView.limitScaleOf(cropView)
            val scale = MathUtils.coerceAtMostFloat(
                MathUtils.coerceAtLeastFloat(scaleFactor * scaleFactor, scaleRange.first),
                scaleRange.second,
            )
            // Map the focus point into bitmap coordinates
            val invertMatrix = cropView.invertMatrix
            invertMatrix.reset()
            cropView.bitmapMatrix.invert(invertMatrix)
            val focusPoint = cropView.focusPoint
            focusPoint[0] = focusX
            focusPoint[1] = focusY
            invertMatrix.mapPoints(focusPoint)
            // Scale the crop rect around its center
            val matrix = Matrix()
            val cropRect = cropView.cropRect
            matrix.postScale(scale, scale, cropRect.centerX(), cropRect.centerY())
            val tempRect = cropView.tempRect
            matrix.mapRect(tempRect, cropRect)
            cropRect.set(tempRect)
            cropView.invalidate()
            cropView.notifyCropRect()
            // tempRect is the view's reusable scratch rect, emptied once its result is copied into
            // cropRect.
            tempRect.setEmpty()
        }

        return true
    }
}
