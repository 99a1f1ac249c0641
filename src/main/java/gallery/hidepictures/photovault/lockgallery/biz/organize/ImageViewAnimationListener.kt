/*
 * An animator listener that calls onPress on the image view's toMoveListener when the animation
 * ends, and does nothing if no listener is set.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.animation.Animator

class ImageViewAnimationListener(private val imageView: CustomImageView) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        imageView.apply {
            toMoveListener?.onPress()
        }
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }

}
