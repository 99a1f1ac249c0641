/*
 * Drives one ViewGroup from a Float animator value: mode 0 slides it, and any other mode sets its
 * alpha.
 */
package com.bramerel.edit.neweditor

import android.animation.ValueAnimator
import android.view.ViewGroup

class ViewSlideOrFadeListener(val v: ViewGroup, val slideOrFade: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        when (slideOrFade) {
            0 -> {
                val value = it.animatedValue as Float
                // The offset grows with value, so 0 leaves the view in place and 1 moves it down
                // by its full measured height.
                v.translationY = value * v.measuredHeight
            }

            else -> {
                v.alpha = it.animatedValue as Float
            }
        }
    }
}
