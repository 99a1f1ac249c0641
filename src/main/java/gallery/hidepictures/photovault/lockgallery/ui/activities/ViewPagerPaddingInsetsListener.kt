/*
 * Insets listener that sets the view's top padding to the system top inset when no slideshow is
 * running, keeping its other padding, and returns the insets unconsumed.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class ViewPagerPaddingInsetsListener(private val activity: ViewPagerActivity) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (!activity.isSlideshowRunning) {
            // The inset replaces the earlier top padding rather than adding to it; for example, a
            // 66 px status bar gives exactly 66 px of top padding. During a slideshow the last
            // padding stays.
            val topInset = insets.systemWindowInsetTop
            view.setPadding(
                view.paddingLeft,
                topInset,
                view.paddingRight,
                view.paddingBottom
            )
        }
        return insets
    }
}
