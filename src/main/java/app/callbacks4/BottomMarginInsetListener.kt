/*
 * Sets a view's bottom margin from the system-bar bottom inset, and as a listener-list event
 * passes target and keepMargin to handleToggle.
 */
package app.callbacks4

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.playerutil.PlayerListenerList as ListenerList
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryHomeActivity
import systembars.SystemBarInsets

class BottomMarginInsetListener constructor(
    val target: Any,
    val keepMargin: Boolean
) : ListenerList.Event<Any>, OnApplyWindowInsetsListener {

    override fun invoke(event: Any) {
        (event as PlayerListener).handleToggle(target as PlayerListener.Callback, keepMargin)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val currentBottomPadding = (view.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
        val it = SystemBarInsets.getBottom(insets, target as StoryHomeActivity)
        // The margin is rewritten only when one is already set, keepMargin is on or the inset is
        // zero, so a view with zero margin stays at zero under a nonzero inset.
        if (currentBottomPadding != 0 || keepMargin || it == 0) {
            view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = it
            }
        }
        return insets
    }
}
