package panel

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Stand-in for the sliding panel that app.dispatch6 MiscTaskRunnable kind 1 asks to lay itself out
 * again. Nothing in the tree constructs this panel or that kind.
 */
open class SlidePanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** Lays the panel out again on the next layout pass. */
    fun updateLayout() {
        requestLayout()
    }
}
