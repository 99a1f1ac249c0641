package base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Base of the editor's panel views (colour strip, sticker text editor): a FrameLayout that their
 * view bindings inflate into, holding the listener the panel reports to.
 */
open class BaseView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /** The listener set by the host screen; null until one is set. */
    var mCallback: Any? = null
}
