/*
 * Insets listener that resets the view's bottom margin to zero whenever no slideshow is running,
 * leaving it untouched during a slideshow. Insets are returned unconsumed.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class ViewPagerMarginInsetsListener(private val activity: ViewPagerActivity) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (!activity.isSlideshowRunning) {
            // Requires the parent to give MarginLayoutParams; otherwise the cast throws
            // ClassCastException.
            val lp = view.layoutParams as ViewGroup.MarginLayoutParams
            lp.bottomMargin = 0
            view.layoutParams = lp
        }
        return insets
    }
}
