/*
 * Applies window insets as a bottom margin: on each insets pass the view's bottom margin becomes
 * baseMargin plus the bottom inset InsetsHelper reports for the fragment's activity, and the
 * insets are returned unconsumed for other listeners.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import app.intent.InsetsHelper

// 根据窗口底部 inset 调整底部外边距
class BottomMarginInsetsListener(
    private val fragment: StoryBaseFragment,
    private val baseMargin: Int,
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val activity = fragment.activity
        // A detached fragment has no activity, so the margin falls back to baseMargin alone.
        val padding = if (activity != null) {
            InsetsHelper.getBottomInset(insets, activity)
        } else {
            0
        }
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = baseMargin + padding
        }
        return insets
    }
}
