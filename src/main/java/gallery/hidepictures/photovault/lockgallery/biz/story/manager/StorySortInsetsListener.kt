/*
 * Pads a view's bottom so its content stays above the navigation bar. The new padding is the
 * original padding, plus the extra, plus the bar height, and the insets are returned unconsumed.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.manager

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative
import app.util5.InsetsUtils

class StorySortInsetsListener(
    val sft: StorySortActivity,
    val originalBottomPadding: Int,
    val extraPadding: Int
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val navigationBarHeight = InsetsUtils.getNavigationBarHeight(insets, sft)
        // Built from the stored original each time, so repeated inset passes do not add up. For
        // example, 16 + 8 + 48 gives 72.
        val newBottomPadding = originalBottomPadding + extraPadding + navigationBarHeight
        
        v.updatePaddingRelative(bottom = newBottomPadding)
        
        return insets
    }

}
