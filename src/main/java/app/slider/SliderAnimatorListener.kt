/*
 * Pushes each frame's animated Float into a VideoSpeedSlider's value and redraws it, so a
 * ValueAnimator can move the slider smoothly.
 */
package app.slider

import android.animation.ValueAnimator
import gallery.hidepictures.photovault.lockgallery.widget.VideoSpeedSlider

class SliderAnimatorListener(private val slider: VideoSpeedSlider) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = (animation.animatedValue as Float)
        slider.value = animatedValue
        slider.invalidate()
    }
}
