/*
 * Runs the second stage of the guide after the previous animation ends, then chains to
 * GuideScaleListener, which starts the scale and image loop. First it hides the second text,
 * shrinks tvNext and loads both texts from resources. Then it fades the text in from 0 while
 * tvNext grows from 0.8 to 1 and goes from half to full opacity. All of this runs for the host's
 * animDuration and decelerates.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.animation.DecelerateInterpolator
import np.NPFog

class GuideTextFadeListener(private val host: OrganizeGuideView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        host.binding.apply {
            frontBinding.apply {
                secondText.apply {
                    // The text becomes invisible before its content is replaced, so the swap is
                    // not seen before the fade starts.
                    alpha = 0f
                }
                tvNext.apply {
                    // These values are the same as the start values of the scale animators below.
                    scaleX = 0.8f
                    scaleY = 0.8f
                    text = host.resources.getString(NPFog.d(2126240361))
                }

                secondText.apply {
                    val secondText = host.resources.getString(NPFog.d(2126239910))
                    text = secondText
                }

                // The four animators play together, and the duration and interpolator are set
                // below on the whole set.
                val animatorSet = AnimatorSet().apply {
                    val textAlpha = ObjectAnimator.ofFloat(
                        secondText,
                        "alpha",
                        0f,
                        1f
                    )
                    val firstAlpha = ObjectAnimator.ofFloat(
                        tvNext,
                        "alpha",
                        0.5f,
                        1f
                    )
                    playTogether(
                        ObjectAnimator.ofFloat(
                            tvNext,
                            "scaleX",
                            0.8f,
                            1f
                        ),
                        ObjectAnimator.ofFloat(
                            tvNext,
                            "scaleY",
                            0.8f,
                            1f
                        ),
                        firstAlpha,
                        textAlpha
                    )
                }

                animatorSet.apply {
                    duration = host.animDuration
                    interpolator = DecelerateInterpolator()
                    // GuideScaleListener starts the next stage when this fade ends.
                    addListener(GuideScaleListener(host))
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
