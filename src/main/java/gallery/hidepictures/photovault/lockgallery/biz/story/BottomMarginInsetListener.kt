/*
 * Keeps a view's bottom margin equal to the navigation bar height plus a fixed extra, recomputed
 * on each inset dispatch, and passes the insets on unconsumed.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.util5.InsetsUtils

class BottomMarginInsetListener(
    private val owner: StoryBaseFragment,
    private val extraBottomMargin: Int
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val context = owner.activity

        // With no attached activity the bar counts as 0, so the margin falls back to
        // extraBottomMargin alone, e.g. 0 + 16 = 16.
        val navHeight = if (context != null) InsetsUtils.getNavigationBarHeight(insets, context) else 0

        // The cast throws if the parent gave the view layout params without margins.
        val p = view.layoutParams as ViewGroup.MarginLayoutParams
        p.bottomMargin = navHeight + extraBottomMargin
        // Assigning layoutParams again makes the view lay out anew so the changed margin takes
        // effect.
        view.layoutParams = p

        return insets
    }
}
