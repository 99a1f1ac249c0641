/*
 * Slides the editor's bottom bar, and the top bar when animateSecondary is set, as the animated
 * value moves; at value 1 both bars rest in place.
 */
package com.bramerel.edit.neweditor

import android.animation.ValueAnimator
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding

class EditorSlideAnimatorListener(
    val binding: ActivityEditorBinding,
    val animateSecondary: Boolean
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        binding.bottomBar.translationY = (1 - value) * binding.bottomBar.measuredHeight
        if (animateSecondary) {
            // A negative offset hides the top bar above its place, mirroring the bottom bar hiding
            // below.
            binding.topBar.translationY = (value - 1) * binding.topBar.measuredHeight
        }
    }
}
