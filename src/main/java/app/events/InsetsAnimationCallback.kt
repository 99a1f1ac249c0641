/*
 * Window insets animation callback that returns insets and bounds unchanged and, when an animation
 * ends, runs onFinished if the shared hideOnEnd flag is set. State comes through Ref holders, so
 * the creator can change hideOnEnd after construction and this callback reads its current value.
 */
package app.events

import android.view.Window
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import gallery.hidepictures.photovault.lockgallery.screens.activities.ViewPagerActionTask
import kotlin.jvm.internal.Ref

/**
 * DISPATCH_MODE_CONTINUE_ON_SUBTREE lets child views also receive these animation events.
 */
class InsetsAnimationCallback(
    flagRef: Ref.BooleanRef,
    window: Window,
    val animationRef: Ref.ObjectRef<WindowInsetsAnimationCompat?>,
    val hideOnEnd: Ref.BooleanRef,
    intRef: Ref.IntRef,
    val onFinished: ViewPagerActionTask,
    floatRef: Ref.FloatRef,
) : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE) {
    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        // onEnd runs once for each finished animation, so onFinished can run more than once while
        // the flag stays set.
        if (hideOnEnd.element) {
            onFinished.invoke()
        }
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: List<WindowInsetsAnimationCompat?>
    ): WindowInsetsCompat {
        animationRef.element?.let { it.fraction }
        return insets
    }

    override fun onStart(
        animation: WindowInsetsAnimationCompat,
        bounds: WindowInsetsAnimationCompat.BoundsCompat
    ): WindowInsetsAnimationCompat.BoundsCompat {
        // Returning bounds as given keeps the system's lower and upper animation bounds.
        return bounds
    }
}
