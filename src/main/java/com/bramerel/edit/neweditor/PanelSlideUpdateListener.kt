/*
 * Slides a panel up or down by the container's measured height as a float animation runs between 0
 * and 1.
 */
package com.bramerel.edit.neweditor

import android.animation.ValueAnimator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.jvm.internal.Ref

class PanelSlideUpdateListener(
    val panel: FrameLayout,
    val containerRef: Ref.ObjectRef<ConstraintLayout>
)  : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val current = valueAnimator.animatedValue as Float
        // At value 0 the panel sits one full container height below its place, and at 1 it is in
        // place; for example, height 800 and value 0.25 give translationY 600.
        val y = (1 - current) * (containerRef.element.measuredHeight)
        panel.translationY = y
    }
}
