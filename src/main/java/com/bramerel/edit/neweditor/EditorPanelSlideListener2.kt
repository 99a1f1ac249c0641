/*
 * Slides the editor's top and bottom bars together from one float. At 1 both bars rest at 0; at 0
 * the bottom bar is pushed down and the top bar up by their measured heights.
 */
package com.bramerel.edit.neweditor

import android.animation.ValueAnimator
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding

class EditorPanelSlideListener2(
    val binding: ActivityEditorBinding,
    val kind: Int
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Both kinds compute the same offsets. With d at 0.25, a 100 px bottom bar sits 75 px low
        // and an 80 px top bar sits 60 px high.
        when (kind) {
            0 -> {
                val d = animator.animatedValue as Float
                binding.bottomBar.translationY = (1.0f - d) * binding.bottomBar.measuredHeight
                binding.topBar.translationY = (d - 1.0f) * binding.topBar.measuredHeight
            }

            else -> {
                val d = animator.animatedValue as Float
                binding.bottomBar.translationY = (1.0f - d) * binding.bottomBar.measuredHeight
                binding.topBar.translationY = (d - 1.0f) * binding.topBar.measuredHeight
            }
        }
    }
}
