/*
 * Switches animation callbacks on kind. Kind 0 disables a ToggleView and its control while an
 * animation runs, and re-enables both on end or cancel. Kind 1, on end, cancels the controller's
 * animator and then calls onFinished. Any other kind hides the HSL overlay on end.
 */
package app.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.ui.expand.ExpandableController
import com.bramerel.edit.neweditor.adjust.HslHelper

// kind selects which type of target this listener drives.
// Dropped kind 2 (Material text-field end-icon internals, textfield.b_2): nothing constructs it.
class AnimatorStateListener(val target: Any, val kind: Int) : AnimatorListenerAdapter() {

    /**
     * Re-enabling here as well as in onAnimationEnd keeps the toggle usable when a run is
     * cancelled.
     */
    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            0 -> {
                (target as ToggleView).let {
                    it.isEnabled = true
                    it.control.isEnabled = true
                }
            }
            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                (target as ToggleView).let {
                    it.isEnabled = true
                    it.control.isEnabled = true
                }
            }
            1 -> {
                super.onAnimationEnd(animation)
                (target as ExpandableController).let {
                    // A null animator or callback is skipped, and the animator is cancelled before
                    // onFinished runs.
                    val animator = it.animator
                    if (animator != null) animator.cancel()
                    val callback = it.callback
                    if (callback != null) callback.onFinished()
                }
            }
            else -> {
                (target as HslHelper).let {
                    // Every kind other than 0 and 1 reaches this branch, so the target must be an
                    // HslHelper or the cast throws ClassCastException.
                    it.hslPanelBinding.overlayView.visibility = android.view.View.GONE
                }
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 -> {
                (target as ToggleView).let {
                    // Disabling both the view and its control blocks taps until the animation ends
                    // or is cancelled.
                    it.isEnabled = false
                    it.control.isEnabled = false
                }
            }
            else -> super.onAnimationStart(animation)
        }
    }

    /**
     * Always uses kind 0, so a ToggleView target gets the enable and disable handling.
     */
    constructor(view: ToggleView) : this(view as Any, 0)
}
