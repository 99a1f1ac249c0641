/*
 * Uses one update listener where the mode picks both the target's type and the property it
 * animates; the target must be of the type that mode casts to. Mode 0 slides the editor's top and
 * bottom bars, mode 1 fades the fix-range panel, mode 2 moves a ViewGroup down, and all other
 * modes fade an adjust panel's root.
 */
package com.bramerel.edit.neweditor

import android.animation.ValueAnimator
import android.view.ViewGroup
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorAdjustPanelBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorFixRangePanelBinding

class PanelUpdateListener(
    val target: Any,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: android.animation.ValueAnimator) {
        when (mode) {
            0 -> {
                val animatedValue = animation.animatedValue as Float
                val binding = target as ActivityEditorBinding
                binding.bottomBar.translationY = (binding.bottomBar.measuredHeight) * (1f - animatedValue)
                binding.topBar.translationY = (binding.topBar.measuredHeight) * (animatedValue - 1f)
            }
            1 -> {
                val animatedValue = animation.animatedValue
                val binding = target as EditorFixRangePanelBinding
                // rootView is the top of the hierarchy that panelContent is attached to, not
                // panelContent itself, so the fade covers everything under that root.
                val bgView = binding.panelContent.rootView
                bgView.alpha = animatedValue as Float
            }
            2 -> {
                val animatedValue = animation.animatedValue as Float
                val view = target as ViewGroup
                // Unlike the (1 - value) slides, here 0 leaves the view in place and 1 moves it
                // down by its full height, e.g. 0.5 on 200 px gives 100.
                view.translationY = (view.measuredHeight) * animatedValue
            }
            else -> {
                val animatedValue = animation.animatedValue as Float
                val binding = target as EditorAdjustPanelBinding
                binding.root.alpha = animatedValue
            }
        }
    }
}
