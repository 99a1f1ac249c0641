package transform

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Matrix

/**
 * At the end of a turn, fits the display transform to the turned picture and rebuilds
 * currentMatrix from it; the turn's [targetMatrix] is released from the item's animator.
 */
class RotateAnimationEndListener(
    private val item: CropItem,
    private val targetMatrix: Matrix
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        item.finishRotation()
        if (item.rotateAnimator === animation) {
            item.rotateAnimator = null
        }
    }
}
