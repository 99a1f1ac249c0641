package com.bramerel.edit.collage.collage

import android.view.animation.Animation
import app.util5.ViewUtils

class CloseAnimationListener(
    private val onStart: () -> Unit,
    private val helper: ReplaceViewHelper
) : Animation.AnimationListener {
    /**
     * Fades the cover over 200 ms, hides the replace view when present and marks the helper
     * uninitialized.
     */
    override fun onAnimationEnd(animation: Animation?) {
        helper.binding.replaceBg.animate().alpha(0f).setDuration(200).start()
        helper.replaceView?.let { ViewUtils.hide(it) }
        helper.isClosing = false
    }

    override fun onAnimationStart(animation: Animation?) {
        onStart()
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

}
