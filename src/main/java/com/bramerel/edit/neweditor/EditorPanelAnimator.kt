/*
 * Applies a Float animator value either as the alpha of a ViewGroup (mode 0) or as an opposing
 * slide of the editor's top and bottom bars (any other mode).
 */
package com.bramerel.edit.neweditor

import android.animation.ValueAnimator
import android.view.ViewGroup
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding

/**
 * target must match mode, a ViewGroup for 0 and an ActivityEditorBinding otherwise, or the cast
 * throws ClassCastException.
 */
class EditorPanelAnimator(val target: Any, val mode: Int, ) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                val it = animation.animatedValue as Float
                (target as ViewGroup).alpha = it
            }

            else -> {
                val it = animation.animatedValue as Float

                (target as ActivityEditorBinding).apply {
                    // With it = 0.5, each bar is offset by half its measured height, the bottom
                    // one down and the top one up.
                    bottomBar.translationY = (1f - it) * bottomBar.measuredHeight
                    topBar.translationY = (it - 1f) * topBar.measuredHeight
                }
            }
        }
    }

}
