/*
 * Runs one matrix animation of a PerspectiveBitmapView from a start matrix to an end matrix,
 * storing the interpolated matrix on the view and redrawing it at each step. It leaves the
 * animator that was started in the shared reference for the caller.
 */
package com.lanbetec.photoeditor.view

import android.animation.Animator
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import kotlin.jvm.internal.Ref
import transform.MatrixUtils

internal class PerspectiveAnimationStarter(
    private val onStart: () -> Unit,
    private val animatorRef: Ref.ObjectRef<Animator?>,
    private val view: PerspectiveBitmapView,
    private val onEnd: () -> Unit,
) : (Matrix, Matrix, Bitmap) -> Unit {
    override fun invoke(startBitmapMatrix: Matrix, endBitmapMatrix: Matrix, bitmap: Bitmap) {
        onStart()
        val matrixAnimator = MatrixUtils.animateMatrix(
            startBitmapMatrix,
            endBitmapMatrix,
            Point(0, 0),
            { matrix: Matrix ->
                view.animationBitmapMatrix = matrix
                view.invalidate()
            },
            { onEnd() }
        )
        var animator: Animator? = matrixAnimator
        val controller = view.perspectiveController
        if (controller != null) {
            // The perspective controller wraps the matrix animation into its own animator.
            animatorRef.element = controller.animateRestore(
                { matrixAnimator.start() },
                { view.invalidate() }
            )
            animatorRef.element?.start()
            animator = animatorRef.element
        } else {
            matrixAnimator.start()
        }
        // Holds whichever animator was started, which may be null if the controller returns none.
        animatorRef.element = animator
    }
}
