package gallery.hidepictures.photovault.lockgallery.screens.activities

import android.view.View
import android.view.WindowInsets
import androidx.core.view.updatePadding

/**
 * Keeps the player's toolbar below the status bar: the toolbar's top padding is set to the top
 * system inset whenever the window insets change. The insets are passed on unchanged.
 */
class ToolbarInsetsListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        @Suppress("DEPRECATION")
        view.updatePadding(top = insets.systemWindowInsetTop)
        return insets
    }
}
