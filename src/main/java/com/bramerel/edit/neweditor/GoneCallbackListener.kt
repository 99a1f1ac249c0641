package com.bramerel.edit.neweditor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Runs the panel's gone callback once its show animation ends. */
class GoneCallbackListener(private val onGone: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        onGone()
    }
}
