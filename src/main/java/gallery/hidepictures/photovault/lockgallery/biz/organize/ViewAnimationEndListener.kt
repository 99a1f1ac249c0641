/*
 * Calls onPress on the view's toMoveListener, if one is set, whenever an animation ends.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.animation.Animator

class ViewAnimationEndListener(val view: CustomImageView) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // Android also calls onAnimationEnd after a cancel, so a cancelled animation triggers
        // onPress too.
        view.toMoveListener?.onPress()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
