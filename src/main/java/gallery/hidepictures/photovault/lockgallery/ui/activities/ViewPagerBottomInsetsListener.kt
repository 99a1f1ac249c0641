/*
 * On each insets dispatch, resets the view's bottom margin to zero unless a slideshow is running.
 * It then shows the bottom action bar only when showAll is false and hides its divider whenever
 * the bar ends up not visible. Insets are returned unconsumed.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.util5.hide

class ViewPagerBottomInsetsListener(
    private val activity: ViewPagerActivity,
    private val showAll: Boolean,
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (!activity.isSlideshowRunning) {
            // The cast assumes the parent supplies MarginLayoutParams; other layout params throw
            // ClassCastException.
            val lp = v.layoutParams as ViewGroup.MarginLayoutParams
            lp.bottomMargin = 0
            v.layoutParams = lp
        }
        activity.binding.bottomActions.root.setVisibility(
            if (showAll) View.GONE else View.VISIBLE
        )

        // This branch only hides the divider; it never shows it again when the bar becomes
        // visible.
        if (activity.binding.bottomActions.root.visibility != View.VISIBLE) {
            activity.binding.bottomActions.dividerView.hide()
        }
        return insets
    }
}
