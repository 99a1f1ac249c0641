/*
 * Listens to an animation and, when it ends, sets the activity's bottom sheet alpha to zero and
 * hides it. Android's Animator.cancel() also calls onAnimationEnd, so a cancelled run hides the
 * sheet too.
 */
package com.bramerel.edit.collage

import android.animation.Animator
import gallery.hidepictures.photovault.lockgallery.biz.hide

class BottomSheetHideOnEndListener(private val activity: CollageActivity): Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        activity.binding.bottomSheet.alpha=0f
        activity.binding.bottomSheet.hide()
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) {

    }
}
