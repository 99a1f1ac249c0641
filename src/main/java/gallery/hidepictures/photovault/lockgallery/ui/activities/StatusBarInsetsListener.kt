/*
 * Keeps the top bar's status bar placeholder as tall as the window's top system inset each time
 * insets are applied.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import android.view.View
import android.view.WindowInsets
import android.widget.LinearLayout

class StatusBarInsetsListener(
    val activity: ViewPagerActivity
) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val i = ViewPagerActivity.defaultIndex
        val view = activity.getBinding().topBarLayout.statusBarPlaceholder
        // The cast throws ClassCastException if the placeholder's parent is not a LinearLayout.
        val layoutParams = view.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = insets.systemWindowInsetTop
        view.layoutParams = layoutParams
        return insets
    }
}
