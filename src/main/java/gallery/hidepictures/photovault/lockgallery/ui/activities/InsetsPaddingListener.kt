/*
 * Sets a view's top padding to the window's top system inset each time insets are applied and
 * keeps the other three paddings. The insets are returned unchanged, so child views still receive
 * them.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import android.view.View
import android.view.WindowInsets

class InsetsPaddingListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsets
    ): WindowInsets {
        // 顶部留出状态栏高度
        val statusInsets = insets.systemWindowInsetTop
        view.setPadding(view.paddingLeft, statusInsets, view.paddingRight, view.paddingBottom)

        return insets
    }
}
