/*
 * When an animation ends, removes every child view from the frame, clears its click listener and
 * hides it.
 */
package app.dialogs

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.FrameLayout
import gallery.hidepictures.photovault.lockgallery.biz.hide

class RemoveViewsOnEndListener(private val layout: FrameLayout) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        layout.removeAllViews()
        layout.setOnClickListener(null)
        layout.hide()
    }
}
