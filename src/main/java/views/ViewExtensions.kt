@file:JvmName("ViewExtensions")

package views

import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver

/** Makes the view visible. */
fun View.visible() {
    visibility = View.VISIBLE
}

/** Takes the view out of the layout. */
fun View.gone() {
    visibility = View.GONE
}

/** Takes the view out of the layout (the opposite of [show]). */
fun View.hide() {
    visibility = View.GONE
}

/** Shows the view when [visible] holds and takes it out of the layout otherwise. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Takes [view] out of the layout. */
fun hideView(view: View) {
    view.visibility = View.GONE
}

/** Whether [view] is attached to a window. */
fun isViewAttached(view: View): Boolean = view.isAttachedToWindow

/** Whether the view is attached to a window. */
val View.isAttached: Boolean
    get() = isAttachedToWindow

/**
 * Calls [action] with the view on a click, leaving out the clicks that come less than
 * [interval] ms after the last one that got through (double taps and the like).
 */
fun <T : View> T.setOnDebouncedClickListener(interval: Long, action: (T) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= interval) {
            lastClick = now
            action(this)
        }
    }
}

/**
 * Runs [action] once the view has a size: at once when it was laid out already, otherwise after
 * its first layout pass.
 */
fun View.onMeasured(action: () -> Unit) {
    if (width > 0 && height > 0) {
        action()
        return
    }
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (width > 0 && height > 0) {
                if (viewTreeObserver.isAlive) viewTreeObserver.removeOnGlobalLayoutListener(this)
                action()
            }
        }
    })
}
