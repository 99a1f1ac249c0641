/*
 * When the intro animation ends, starts the two playAnimation views and builds the repeating tap
 * pulse. A fresh AnimatorSet, stored on the guide, scales tapArea to 1.2 on both axes and hands
 * each finish to GuideLoopAnimatorListener.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator

class GuideScaleAnimatorListener(val guide: DeleteFilesTask) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        guide.viewBinding.animationOne.playAnimation()
        guide.viewBinding.guideFront.tvTips1.playAnimation()

        // The new set replaces any earlier one, so the guide and the loop listener hold the same
        // instance.
        guide.animatorSet = AnimatorSet()
        val guide2Binding = guide.viewBinding.guideFront

        val anim1 = ObjectAnimator.ofFloat(guide2Binding.tapArea, "scaleX", 1f, 1.2f)
        val anim2 = ObjectAnimator.ofFloat(guide2Binding.tapArea, "scaleY", 1f, 1.2f)
        guide.animatorSet?.let { animatorSet ->
            animatorSet.playTogether(anim1, anim2)
            animatorSet.duration = 300
            animatorSet.addListener(GuideLoopAnimatorListener(guide, animatorSet))
            // First pulse: 800 ms delay, 300 ms long; GuideLoopAnimatorListener uses 1200 ms for
            // the later ones.
            animatorSet.startDelay = 800L
            animatorSet.start()
        }

    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
