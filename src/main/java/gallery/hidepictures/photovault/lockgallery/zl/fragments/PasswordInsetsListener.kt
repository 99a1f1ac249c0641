/*
 * Window-insets listener for InputCurrentPasswordFragment. It sets the view's bottom padding to
 * the navigation bar height, keeps the other paddings, and returns the insets it received.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import gallery.hidepictures.photovault.lockgallery.ui.fragments2.InputCurrentPasswordFragment
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.util5.InsetsUtils

class PasswordInsetsListener(private val fragment: InputCurrentPasswordFragment) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val activity = fragment.activity
        // If the fragment has no activity, the padding falls back to 0.
        val navBarHeight = activity?.let { a ->
            InsetsUtils.getNavigationBarHeight(insets, a)
        } ?: 0
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, navBarHeight)
        return insets
    }
}
