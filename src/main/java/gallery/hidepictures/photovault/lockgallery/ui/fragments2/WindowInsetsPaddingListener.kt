/*
 * Applies the bottom system inset as bottom padding on a view while keeping its other padding. The
 * mode picks one of two fragments: 0 for InputCurrentPatternFragment, anything else for
 * PatternFragment. Without an activity the bottom padding falls to 0.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.intent.InsetsHelper

class WindowInsetsPaddingListener(val target: BaseLockFragment<*>, val mode: Int) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (mode) {
            0 -> {
                val activity = (target as InputCurrentPatternFragment).activity
                var bottomPadding = 0
                if (activity != null) {
                    bottomPadding = InsetsHelper.getBottomInset(insets, activity)
                }
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomPadding)
            }
            else -> {
                val patternFragment = target as PatternFragment
                val loading = patternFragment.loadingDialog
                // While the loading dialog is showing, the padding is left as it was.
                if (loading == null || !loading.isShowing) {
                    val activity = patternFragment.activity
                    var bottomPadding = 0
                    if (activity != null) {
                        bottomPadding = InsetsHelper.getBottomInset(insets, activity)
                    }
                    view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomPadding)
                }
            }
        }
        // The insets are returned unconsumed.
        return insets
    }
}
