package com.bramerel.edit.neweditor

import android.animation.ValueAnimator
import gallery.hidepictures.photovault.lockgallery.zl.views.FloatDataView

/**
 * Fades a [FloatDataView] label: each update sets the view's alpha to the animator's value, as the
 * FloatDataView branches of CurvePanelListener and RippleAnimatorUpdater do. [kind] is the listener
 * kind the caller passes (MiscTaskRunnable kind 20 passes 1); every kind fades the label.
 */
class FloatUpdateListener(
    val view: FloatDataView,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.alpha = animation.animatedValue as Float
    }
}
