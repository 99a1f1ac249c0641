package com.bramerel.edit.neweditor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Runs the panel's gone callback when its hide animation is cancelled (RunAndHideAnimatorListener runs it at the end, before the hide). */
class GoneCallbackListener(private val onGone: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        onGone()
    }
}
