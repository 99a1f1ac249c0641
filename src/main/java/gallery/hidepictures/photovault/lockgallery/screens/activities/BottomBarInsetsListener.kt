package gallery.hidepictures.photovault.lockgallery.screens.activities

import android.view.View
import android.view.WindowInsets
import androidx.core.view.updatePadding

/**
 * Keeps the player's bottom controls above the navigation bar: the bar's bottom padding is set to
 * the bottom system inset whenever the window insets change. The insets are passed on unchanged.
 */
class BottomBarInsetsListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        @Suppress("DEPRECATION")
        view.updatePadding(bottom = insets.systemWindowInsetBottom)
        return insets
    }
}
