/*
 * Listens to an animation and, when it ends, sets the activity's toolbar alpha to zero and hides
 * it. Android's Animator.cancel() also calls onAnimationEnd, so a cancelled run hides the toolbar
 * too.
 */
package com.bramerel.edit.collage

import android.animation.Animator
import gallery.hidepictures.photovault.lockgallery.biz.hide

class ToolbarHideOnEndListener(private val activity: CollageActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        activity.binding.linearToolbar.alpha=0f
        activity.binding.linearToolbar.hide()
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) {

    }
}
