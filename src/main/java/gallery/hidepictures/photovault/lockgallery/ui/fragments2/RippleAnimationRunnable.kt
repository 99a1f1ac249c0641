/*
 * Starts the set button's ripple animation once, as a Runnable posted for NewEmailFragment. It
 * creates the animator only after the button has been measured, and only if none is attached yet.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import android.animation.ValueAnimator
import app.animation.PinSetAnimatorUpdater

class RippleAnimationRunnable(private val fragment: NewEmailFragment) : Runnable {
    override fun run() {
        // Posted before layout, the button can still be 0 by 0, so the run is skipped until it has
        // a real size.
        if (fragment.binding == null || !fragment.isAlive() || fragment.binding?.setButton?.width!! <= 0 || fragment.binding?.setButton?.height!! <= 0) {
            return
        }
        val button = fragment.binding?.setButton ?: return

        try {
            // An existing animator means the ripple has already started, so later runs do nothing.
            if (button.animator == null) {
                val animatorSet = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                    duration = 2000L
                    // repeatCount 1 plays the 0 to 1 sweep twice, 2000 ms each.
                    repeatCount = 1
                    addUpdateListener(PinSetAnimatorUpdater(button, 0))
                    start()
                }
                button.animator = animatorSet
            }
        } catch (_: Exception) {
        }
    }
}
