package com.bramerel.edit.neweditor

import android.animation.ValueAnimator
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding

/**
 * Slides the top panel up out of view and the bottom bar down, both by their own heights, as the
 * value moves from 1 toward 0.
 */
class EditorPanelSlideListener(
    val binding: ActivityEditorBinding
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val progress = animator.animatedValue as Float
        binding.topBar.translationY = binding.topBar.measuredHeight * (progress - 1)
        // The sign is the opposite of the top panel's, so the bar moves the other way.
        binding.bottomBar.translationY = binding.bottomBar.measuredHeight * (1 - progress)
    }

}
