package app.evronex

import android.os.Handler
import android.os.Looper
import android.view.View
import java.lang.ref.WeakReference

/**
 * Auto-hide of the floating window's controls. A tap re-arms [hideTask] on [handler] (TaskRunner
 * kind 4 fades the view of [viewRef] out after the delay and calls [notifyDismissed]); a drag
 * brings the controls back and drops the pending hide.
 */
class OnInteractionListener(
    controls: View,
    @JvmField val animDuration: Long = 300L,
    private val onDismissed: (() -> Unit)? = null,
) {
    @JvmField
    val viewRef = WeakReference(controls)

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    var hideTask: Runnable? = null

    /** Removes the pending hide from [handler], if one is posted. */
    fun cancel() {
        hideTask?.let { handler.removeCallbacks(it) }
        hideTask = null
    }

    /** The hide has run: nothing is pending any more, and [onDismissed] hears of it. */
    fun notifyDismissed() {
        hideTask = null
        onDismissed?.invoke()
    }

    /** Shows the controls at full opacity while the window is dragged; the next tap re-arms the hide. */
    fun onDragStart() {
        cancel()
        val view = viewRef.get() ?: return
        view.animate().cancel()
        view.alpha = 1f
        view.visibility = View.VISIBLE
    }
}
