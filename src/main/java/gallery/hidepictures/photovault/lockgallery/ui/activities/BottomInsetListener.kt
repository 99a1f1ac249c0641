/*
 * Sets the view's bottom margin to zero each time window insets are applied, and returns the same
 * insets so later handling still receives them.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.view.updateLayoutParams

/**
 * 底部导航栏边距处理。
 */
class BottomInsetListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = 0
        }

        return insets
    }
}
