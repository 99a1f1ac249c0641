/*
 * Handles window insets animations by passing bounds and insets through unchanged and running an
 * end task when an animation finishes. The end task runs only if the shared done flag has already
 * been set elsewhere. The constructor's Ref holders let the creating code and other listeners read
 * and write the same state. DISPATCH_MODE_CONTINUE_ON_SUBTREE lets child views receive these
 * callbacks too.
 */
package app.settings

import android.view.Window
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import gallery.hidepictures.photovault.lockgallery.ui.activities.UiSetupTask
import kotlin.jvm.internal.Ref

class InsetsAnimationCallback(private val imeEverShown: Ref.BooleanRef, private val window: Window, private val animation: Ref.ObjectRef<WindowInsetsAnimationCompat>, private val animationDone: Ref.BooleanRef, private val lastImeBottom: Ref.IntRef, private val onAnimationEnd: UiSetupTask, private val lastStatusBar: Ref.FloatRef) : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE) {
    override fun onStart(animation: WindowInsetsAnimationCompat, bounds: WindowInsetsAnimationCompat.BoundsCompat): WindowInsetsAnimationCompat.BoundsCompat {
        return bounds
    }

    /**
     * The task runs only if animationDone is already true when the animation finishes. If it is
     * false, this end has no effect and nothing here runs the task later.
     */
    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        if (this.animationDone.element) {
            this.onAnimationEnd()
        }
    }

    /**
     * Insets are returned untouched, so views keep the platform's per-frame values. The shared
     * animation holder may still be null before any animation is stored in it.
     */
    override fun onProgress(insets: WindowInsetsCompat, runningAnimations: List<WindowInsetsAnimationCompat>): WindowInsetsCompat {
        val animation: WindowInsetsAnimationCompat? = this.animation.element
        if (animation != null) {
            animation.fraction
        }
        return insets
    }
}
