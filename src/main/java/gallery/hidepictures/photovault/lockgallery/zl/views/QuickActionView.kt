package gallery.hidepictures.photovault.lockgallery.zl.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * The quick-action entry floating over the top of a content list (the list's search entry).
 * Its children come from the layout; a tap anywhere on it runs the action given to [setClick].
 * The content fragment treats touches inside it as its own, so the list never steals them.
 */
class QuickActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The action run on a tap, with this view; null until the host sets one. */
    var clickAction: ((View) -> Unit)? = null
        private set

    /** Makes a tap on this view run [action]. */
    fun setClick(action: (View) -> Unit) {
        clickAction = action
        setOnClickListener { action(it) }
    }
}
