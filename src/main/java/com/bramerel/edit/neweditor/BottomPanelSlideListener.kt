/*
 * Slides the editor's bottom bar, and optionally the top bar, in step with a ValueAnimator whose
 * animated value is a Float.
 */
package com.bramerel.edit.neweditor

import android.animation.ValueAnimator
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding

class BottomPanelSlideListener(val editorBinding: ActivityEditorBinding, val includeSecondary: Boolean) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val v = animation.animatedValue as Float

        // At v = 1 the bar is at its laid-out position, and at v = 0 it is pushed down by its full
        // measured height; for example, v = 0.25 on a 200 px bar gives 150 px.
        editorBinding.bottomBar.translationY = (1f - v) * editorBinding.bottomBar.measuredHeight
        if (includeSecondary) {
            // This is the mirror of the bottom bar: the negative offset moves the top bar up as v
            // falls toward 0.
            editorBinding.topBar.translationY = (v - 1f) * editorBinding.topBar.measuredHeight
        }
    }
}
