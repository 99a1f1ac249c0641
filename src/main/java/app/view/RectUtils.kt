/*
 * Places a box inside the viewport with Gravity.apply and writes the result into the caller's out
 * Rect. The box is either the image's bounds after a matrix transform or the viewport itself. Both
 * methods reuse shared scratch objects that are overwritten on every call.
 */
package app.view

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.view.Gravity

/**
 * Helper class for {@link Rect} and related methods.
 */
object RectUtils {
    @JvmField
    val tempMatrix = Matrix()
    /**
     * Scratch objects only; results are valid only in the out argument.
     */
    @JvmField
    val tempRectF = RectF()
    @JvmField
    val tempSrcRect = Rect()
    @JvmField
    val tempDstRect = Rect()

    @JvmStatic
    fun applyMatrixGravity(matrix: Matrix, size: Size, out: Rect, gravity: Int) {
        // The mapped width and height are rounded before placement. For example, a 100x50 image
        // scaled 2x in a 400x400 viewport with CENTER gives out (100,150)-(300,250).
        tempRectF.set(0f, 0f, size.imageWidth, size.imageHeight)
        matrix.mapRect(tempRectF)

        val width = Math.round(tempRectF.width())
        val height = Math.round(tempRectF.height())
        tempSrcRect.set(0, 0, size.viewportWidth, size.viewportHeight)
        Gravity.apply(gravity, width, height, tempSrcRect, out)
    }

    @JvmStatic
    fun centerInRect(size: Size, out: Rect) {
        // The box is the same size as the viewport, so out always equals
        // (0,0)-(viewportWidth,viewportHeight).
        tempSrcRect.set(0, 0, size.viewportWidth, size.viewportHeight)
        Gravity.apply(Gravity.CENTER, size.viewportWidth, size.viewportHeight, tempSrcRect, out)
    }
}
