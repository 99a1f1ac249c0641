/*
 * Drives one of several editor targets from a single float animator, choosing what to change by
 * kind. The choices are the top and bottom bars' offsets, the curve panel's alpha, a pixel
 * picker's rect update, or a float data view's alpha.
 */
package com.bramerel.edit.neweditor

import android.animation.ValueAnimator
import ui.animated.PixelPickerView
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorCurvePanelBinding
import gallery.hidepictures.photovault.lockgallery.zl.views.FloatDataView

/**
 * Target type is picked by kind: 0 editor binding, 1 curve panel binding, 2 PixelPickerView,
 * anything else FloatDataView; a mismatch throws ClassCastException.
 */
class CurvePanelListener(
    val target: Any, 
    val kind: Int
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                // At 1 both bars rest at 0; at 0 the bottom bar is pushed down and the top bar up
                // by their full heights. With d at 0.5, a 120 px bottom bar moves 60 px down and
                // an 80 px top bar moves 40 px up.
                val d = animator.animatedValue as Float
                val binding = target as ActivityEditorBinding
                binding.bottomBar.translationY = (1.0f - d) * binding.bottomBar.measuredHeight
                binding.topBar.translationY = (d - 1.0f) * binding.topBar.measuredHeight
            }

            1 -> {
                (target as EditorCurvePanelBinding).curveLayout.alpha = animator.animatedValue as Float
            }

            2 -> {
                (target as PixelPickerView).onRectAnimationUpdate(animator.animatedValue as Float)
            }

            else -> {
                (target as FloatDataView).setAlpha(animator.animatedValue as Float)
            }
        }
    }
}
