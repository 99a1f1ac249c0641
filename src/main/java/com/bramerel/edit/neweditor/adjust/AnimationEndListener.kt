package com.bramerel.edit.neweditor.adjust

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class AnimationEndListener(
    val target: Any,
    val mode: Int,
) : AnimatorListenerAdapter() {

    /**
     * Mode 0 needs an HslHelper target (the only mode any caller passes). The panel goes GONE only
     * after the animation ends. The other mode cleared an AnimatorHolder's animator; that holder is
     * declared nowhere, so it does nothing now.
     */
    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> (target as HslHelper).hslPanelBinding.rootLayout.setVisibility(View.GONE)
            else -> Unit
        }
    }
}
