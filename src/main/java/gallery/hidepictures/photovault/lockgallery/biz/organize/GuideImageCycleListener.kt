/*
 * Keeps the last part of the organize guide looping. Each time the scale set ends, it resets the
 * layout, moves the host's step forward, swaps the image and restarts the same set, while the view
 * stays attached.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.animation.Animator
import android.animation.AnimatorSet
import utils.isAttached

class GuideImageCycleListener(
    private val host: OrganizeGuideView,
    private val animatorSet: AnimatorSet
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        // After the view is detached, the set is not restarted, and the loop ends.
        if (host.isAttached()) {
            host.apply {
                binding.frontBinding.apply {
                    // Resetting the scale to 1 keeps the layout at normal size during the 1200 ms
                    // delay before the next 1 to 1.2 scale.
                    firstLayout.scaleX = 1f
                    firstLayout.scaleY = 1f

                    this@GuideImageCycleListener.animatorSet.startDelay = 1200L
                    // Move on to the next step image and replay the animation
                    when {
                        // The steps cycle third, fourth, fifth, then third again; any other
                        // currentStep leaves the set stopped.
                        currentStep == thirdStep -> {
                            currentStep = fourthStep
                            bitmapImage.setImageResource(2131231800)
                            this@GuideImageCycleListener.animatorSet.start()
                        }

                        currentStep == fourthStep -> {
                            currentStep = fifthStep
                            bitmapImage.setImageResource(2131231801)
                            this@GuideImageCycleListener.animatorSet.start()
                        }

                        currentStep == fifthStep -> {
                            currentStep = thirdStep
                            bitmapImage.setImageResource(2131231797)
                            this@GuideImageCycleListener.animatorSet.start()
                        }
                    }
                }
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

}
