/*
 * Slides the editor's panelContainer vertically by the measured height of the layout held in
 * containerRef.
 */
package com.bramerel.edit.neweditor

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding
import java.util.concurrent.atomic.AtomicReference

class PanelSlideAnimator(val editorBinding: ActivityEditorBinding, val containerRef: AtomicReference<ConstraintLayout?>) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        val v = it.animatedValue as Float
        // containerRef must hold a layout whenever this update runs, or !! throws; the offset
        // equals that height at v = 0 and is zero at v = 1.
        editorBinding.panelContainer.translationY =  (1 - v) * containerRef.get()!!.measuredHeight
    }
}
