/*
 * Slides the editor's top and bottom bars in or out as a ValueAnimator runs, using its Float value
 * on every frame; the mode argument does not change the result.
 */
package com.bramerel.edit.neweditor

import android.animation.ValueAnimator
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding

class ActivityPanelListener(
    val binding: ActivityEditorBinding,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            0 -> {
                val animatedValue = animator.animatedValue as Float
                // At value 1 both bars rest at translationY 0. At value 0 the bottom bar is pushed
                // down by its own measured height and the top bar is pushed up by its own, e.g.
                // 120 and -120 for 120 px bars.
                binding.bottomBar.translationY =
                    (binding.bottomBar.measuredHeight) * (1f - animatedValue)
                binding.topBar.translationY =
                    (binding.topBar.measuredHeight) * (animatedValue - 1f)
            }
            else -> {
                val animatedValue = animator.animatedValue as Float
                binding.bottomBar.translationY =
                    (binding.bottomBar.measuredHeight) * (1f - animatedValue)
                binding.topBar.translationY =
                    (binding.topBar.measuredHeight) * (animatedValue - 1f)
            }
        }
    }
}
