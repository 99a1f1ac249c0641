package app.settings

import android.view.Window
import androidx.core.view.Z_2
import androidx.core.view.a0_2
import gallery.hidepictures.photovault.lockgallery.ui.activities.UiSetupTask
import kotlin.jvm.internal.Ref

/**
 * All state lives in Ref holders supplied by the caller, so flags changed on either side are seen
 * by both.
 */
class InsetsAnimationCallback(private val imeEverShown: Ref.BooleanRef, private val window: Window, private val animation: Ref.ObjectRef<Z_2>, private val animationDone: Ref.BooleanRef, private val lastImeBottom: Ref.IntRef, private val onAnimationEnd: UiSetupTask, private val lastStatusBar: Ref.FloatRef) : Z_2.b_2(1) {
    /**
     * Bounds are passed through unchanged.
     */
    override fun d(animation: Z_2, bounds: Z_2.a_2): Z_2.a_2 {
        return bounds
    }

    /**
     * onAnimationEnd runs only if animationDone was already set. Otherwise this call does nothing.
     */
    override fun a(animation: Z_2) {
        if (this.animationDone.element) {
            this.onAnimationEnd()
        }
    }

    /**
     * Insets are returned unchanged, so nothing is consumed here.
     */
    override fun c(insets: a0_2, runningAnimations: List<Z_2>): a0_2 {
        val animation: Z_2? = this.animation.element
        if (animation != null) {
            animation.a.b()
        }
        return insets
    }
}
