/*
 * Slides the editor's panel container up from one full layout height below its place to 0 as
 * progress runs from 0 to 1.
 */
package com.bramerel.edit.neweditor

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding
import kotlin.jvm.internal.Ref

class SlideUpListener(
    val binding: ActivityEditorBinding,
    val layoutRef: Ref.ObjectRef<ConstraintLayout>
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float
        // For example, a height of 500 at progress 0.4 gives translationY 300.
        binding.panelContainer.translationY = (1f - progress) * layoutRef.element.measuredHeight
    }
}
