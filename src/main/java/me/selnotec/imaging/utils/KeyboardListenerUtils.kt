package me.selnotec.imaging.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Tells a screen when the soft keyboard opens and closes. The keyboard counts as open while the
 * window's visible frame leaves more than a given height (in dp) of the screen covered at its
 * bottom.
 */
object KeyboardListenerUtils {

    /**
     * Watches the layout of [root] and calls [listener] with true when the keyboard opens and
     * false when it closes, while [target] is attached. The watch ends when [owner]'s view is
     * destroyed. [minKeyboardHeightDp] is the covered height from which the keyboard counts as
     * open.
     */
    @JvmStatic
    fun register(
        owner: LifecycleOwner,
        root: View,
        target: View,
        listener: (Boolean) -> Unit,
        minKeyboardHeightDp: Int,
    ) {
        val minHeightPx = minKeyboardHeightDp * root.resources.displayMetrics.density
        val frame = Rect()
        var keyboardShown = false
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            if (!target.isAttachedToWindow) return@OnGlobalLayoutListener
            root.getWindowVisibleDisplayFrame(frame)
            val covered = root.rootView.height - frame.bottom
            val shown = covered > minHeightPx
            if (shown != keyboardShown) {
                keyboardShown = shown
                listener(shown)
            }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        val lifecycleOwner = (owner as? androidx.fragment.app.Fragment)?.viewLifecycleOwnerLiveData?.value ?: owner
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            }
        })
    }
}
