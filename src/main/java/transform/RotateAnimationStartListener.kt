package transform

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Matrix

/**
 * A turn cancelled by the next one (a quick second tap) still lands on its end state, so the next
 * turn starts from a fitted picture.
 */
class RotateAnimationStartListener(
    private val item: CropItem,
    private val targetMatrix: Matrix
) : AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        item.finishRotation()
    }
}
