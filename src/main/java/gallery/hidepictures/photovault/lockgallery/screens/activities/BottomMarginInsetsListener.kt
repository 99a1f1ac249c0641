/*
 * Insets listener for the pager screen that sets the view's bottom margin to zero whenever the
 * activity is not in fullscreen.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams

class BottomMarginInsetsListener(private val activity: ViewPagerActivity) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // In fullscreen the margin is left as it is, and in both cases the insets are returned
        // unconsumed, so dispatch carries on to other listeners.
        if (!activity.isFullscreen) {
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = 0
            }
        }
        return insets
    }
}
