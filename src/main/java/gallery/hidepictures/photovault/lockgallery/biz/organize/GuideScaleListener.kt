/*
 * When the text fade ends, this listener stops the first and second animations. It then builds a
 * new scale set that grows firstLayout from 1 to 1.2 over 300 ms after an 800 ms delay. The set
 * goes to GuideImageCycleListener, which keeps it looping.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator

class GuideScaleListener(private val host: OrganizeGuideView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        host.apply {
            binding.firstAnimation.cancelAnimation()
            binding.frontBinding.secondAnimation.cancelAnimation()
            // The new set replaces host.animatorSet, so the host holds the set that is running.
            animatorSet = AnimatorSet()
            binding.frontBinding.apply {
                val scaleX =
                    ObjectAnimator.ofFloat(firstLayout, "scaleX", 1f, 1.2f)
                val scaleY =
                    ObjectAnimator.ofFloat(firstLayout, "scaleY", 1f, 1.2f)
                animatorSet?.apply {
                    playTogether(scaleX, scaleY)
                    duration = 300L
                    addListener(GuideImageCycleListener(host, this))
                    startDelay = 800L
                    start()
                }
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

}
