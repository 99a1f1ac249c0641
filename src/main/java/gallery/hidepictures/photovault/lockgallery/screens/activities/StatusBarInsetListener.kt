/*
 * Insets listener that sets the height of the top bar's status-bar placeholder to the top system
 * inset, so the bar's content starts below the status bar. The insets are returned unchanged.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import android.view.View
import android.view.WindowInsets
import android.widget.LinearLayout

class StatusBarInsetListener(private val activity: ViewPagerActivity) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        val viewBinding = activity.getBinding()
        val statusBarSpacer = viewBinding.topBar.statusBarPlaceholder
        // Throws if the placeholder has no layout params yet; the cast below also needs its parent
        // to be a LinearLayout.
        val layoutParams = statusBarSpacer.getLayoutParams()
            ?: throw NullPointerException("null cannot be cast to non-null type android.widget.LinearLayout.LayoutParams")

        val linearLayoutParams = layoutParams as (LinearLayout.LayoutParams)
        // For example, a 63 px top inset gives a 63 px spacer; setLayoutParams then requests a new
        // layout.
        linearLayoutParams.height = insets.systemWindowInsetTop
        statusBarSpacer.setLayoutParams(linearLayoutParams)

        return insets
    }
}
