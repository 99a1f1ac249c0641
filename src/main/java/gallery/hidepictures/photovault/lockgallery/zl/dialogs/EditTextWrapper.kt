package gallery.hidepictures.photovault.lockgallery.zl.dialogs

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

/**
 * A LinearLayout that can block touches from reaching its children, for example an EditText.
 */
class EditTextWrapper(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var canTouch = true

    // While touching is disabled, all events are taken away from the children.
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true sends the whole gesture to this layout's own onTouchEvent, so no child
        // receives it.
        if (!canTouch) return true
        return super.onInterceptTouchEvent(ev)
    }
}
