/*
 * When the text animation it is attached to ends, this starts the second animation in both the
 * back and front layers of the guide view; its other callbacks do nothing.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.animation.Animator

class GuideAnimEndListener(private val guideView: OrganizeGuideView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        guideView.binding.secondAnimation.playAnimation()
        guideView.binding.frontBinding.secondAnimation.playAnimation()
    }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
