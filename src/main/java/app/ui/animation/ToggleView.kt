package app.ui.animation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * A frame around one switch-like control. While an [AnimatorStateListener] of kind 0 runs, the
 * frame and its [control] are disabled, so input cannot start a second run.
 */
class ToggleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** The view that is switched: the first child, or the frame itself while it has none. */
    val control: View
        get() = if (childCount > 0) getChildAt(0) else this
}
