/*
 * Sends an animated float either to a view group's alpha when kind is 0, or to a
 * ViewHolderController's onValueChanged for any other kind.
 */
package com.bramerel.edit.neweditor

import android.animation.ValueAnimator
import android.view.ViewGroup
import controller.ViewHolderController

class ViewAlphaAnimatorListener(
    val target: Any?,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        if (kind == 0) {
            (target as ViewGroup).alpha = animator.animatedValue as Float
        } else {
            (target as ViewHolderController).onValueChanged(animator.animatedValue as Float)
        }
    }
}
