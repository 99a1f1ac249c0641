/*
 * Restarts the tap pulse after each run, cycling the guide's currentStep from first to second to
 * third and back to first, and swapping the tap image at every step. The loop stops once the guide
 * is no longer showing.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.animation.Animator
import android.animation.AnimatorSet
import extensions.isShowing

class GuideLoopAnimatorListener(val guide: DeleteFilesTask,
    val animatorSet: AnimatorSet
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!guide.isShowing()) return

        val guide2Binding = guide.viewBinding.guideFront

        // Reset the scale the pulse left at 1.2, so the next run starts from normal size.
        guide2Binding.tapArea.scaleX = 1f
        guide2Binding.tapArea.scaleY = 1f

        // Later runs wait 1200 ms instead of the 800 ms used for the first; a currentStep matching
        // none of the three steps leaves the set stopped.
        animatorSet.startDelay = 1200L
        when (guide.currentStep) {
            guide.stepFirst -> {
                guide.currentStep = guide.stepSecond
                guide2Binding.bivTap.setImageResource(2131231977)
                animatorSet.start()
            }
            guide.stepSecond -> {
                guide.currentStep = guide.stepThird
                guide2Binding.bivTap.setImageResource(2131231978)
                animatorSet.start()
            }
            guide.stepThird -> {
                guide.currentStep = guide.stepFirst
                guide2Binding.bivTap.setImageResource(2131231974)
                animatorSet.start()
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
