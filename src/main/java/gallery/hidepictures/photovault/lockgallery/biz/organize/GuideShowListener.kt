/*
 * Runs the second half of OrganizeGuideView's step-one-to-two text transition. When the
 * shrink-and-fade animation ends, it resets the two text views, loads new second-line text and
 * grows and fades them back in. That AnimatorSet uses the guide view's animDuration and hands off
 * to GuideAnimEndListener, which starts the second animations once it finishes.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.animation.DecelerateInterpolator
import np.NPFog

class GuideShowListener(private val guideView: OrganizeGuideView) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        with(guideView) {
            // These start values are pinned first because the set below animates from them (scale
            // 0.8, second-text alpha 0) back up to 1.
            binding.frontBinding.secondText.alpha = 0f
            binding.frontBinding.firstText.scaleX = 0.8f
            binding.frontBinding.firstText.scaleY = 0.8f
            val secondText = resources.getString(
                NPFog.d(
                    2126240332
                )
            )
            binding.frontBinding.secondText.text = secondText
            AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(
                        binding.frontBinding.firstText, "scaleX", 0.8f, 1f),
                    ObjectAnimator.ofFloat(
                        binding.frontBinding.firstText, "scaleY", 0.8f, 1f),
                    ObjectAnimator.ofFloat(
                        binding.frontBinding.firstText, "alpha", 0.5f, 1f),
                    ObjectAnimator.ofFloat(
                        binding.frontBinding.secondText, "alpha", 0f, 1f))
                duration = animDuration
                interpolator = DecelerateInterpolator()
                addListener(GuideAnimEndListener(this@GuideShowListener.guideView))
                start()
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
