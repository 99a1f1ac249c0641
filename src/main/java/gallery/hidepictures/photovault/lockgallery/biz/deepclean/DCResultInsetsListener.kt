/*
 * Window-insets listener for DCResultActivity. It makes the view it is attached to exactly as tall
 * as the status-bar top inset, and pads the bottom layout by the bottom inset that InsetsHelper
 * computes. It returns the insets unchanged.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import app.intent.InsetsHelper

class DCResultInsetsListener(val activity: DCResultActivity) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val size = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        activity.getBinding().bottomLayout.updatePadding(bottom = InsetsHelper.getBottomInset(insets, activity))
        // The attached view becomes a spacer whose height equals the status bar, for example 24 px
        // when that inset is 24.
        view.updateLayoutParams<ViewGroup.LayoutParams> {
            height = size
        }
        return insets
    }
}
