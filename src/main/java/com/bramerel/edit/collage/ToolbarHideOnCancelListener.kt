/*
 * Listens to an animation and reacts only when it is cancelled, setting the activity's toolbar
 * alpha to zero and hiding it; start, end and repeat are no-ops.
 */
package com.bramerel.edit.collage

import android.animation.Animator
import gallery.hidepictures.photovault.lockgallery.biz.hide

class ToolbarHideOnCancelListener(private val activity: CollageActivity): Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {
        activity.binding.linearToolbar.alpha=0f
        activity.binding.linearToolbar.hide()
    }

    override fun onAnimationStart(animation: Animator) {

    }
}
