/*
 * Listens to an animation and reacts only when it is cancelled, setting the activity's bottom
 * sheet alpha to zero and hiding it; start, end and repeat are no-ops.
 */
package com.bramerel.edit.collage

import android.animation.Animator
import gallery.hidepictures.photovault.lockgallery.biz.hide

class BottomSheetHideOnCancelListener(private val activity: CollageActivity): Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {
        activity.binding.bottomSheet.alpha=0f
        activity.binding.bottomSheet.hide()
    }

    override fun onAnimationStart(animation: Animator) {
        
    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
