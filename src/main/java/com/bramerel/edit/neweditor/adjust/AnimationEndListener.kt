package com.bramerel.edit.neweditor.adjust

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import animation.AnimatorHolder

class AnimationEndListener(
    val target: Any,
    val mode: Int,
) : AnimatorListenerAdapter() {

    /**
     * Mode 0 needs an HslHelper target, and any other mode needs an AnimatorHolder. A mismatch
     * throws ClassCastException. The panel goes GONE only after the animation ends.
     */
    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> (target as HslHelper).hslPanelBinding.rootLayout.setVisibility(View.GONE)
            else -> (target as AnimatorHolder).animator = null
        }
    }
}
