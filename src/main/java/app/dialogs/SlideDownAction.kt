package app.dialogs

import android.animation.ObjectAnimator
import android.view.View
import android.widget.FrameLayout
import kotlin.jvm.internal.Ref

/**
 * One-shot slide-down of view inside frame, then the frame is cleared and hidden; shownFlag is
 * shared so several triggers run it once.
 */
class SlideDownAction(
    private val shownFlag: Ref.BooleanRef,   // tracks whether we've already run
    private val frame: FrameLayout,          // the frame we will animate
    private val view: View,                   // child view to animate
    private val offset : Int ,
) : () -> Unit {
    override fun invoke() {
        // Avoid double execution
        if (shownFlag.element) return
        // Ensure the frame is still attached to its parent
        if (frame.parent != null) {
            // Set before the animation starts, so a second call during the 200 ms run returns
            // early. If the frame is detached nothing runs and the flag stays false, so a later
            // call can try again.
            shownFlag.element = true
            // Animate translationY from 0 → view height plus offset
            val animator = ObjectAnimator.ofFloat(
                view, "translationY", 0f, view.height.toFloat() + offset
            ).apply {
                duration = 200L // animation length
                // When animation ends, clear and hide the frame
                addListener(RemoveViewsOnEndListener(frame))
            }
            animator.start()
        }
    }
}
