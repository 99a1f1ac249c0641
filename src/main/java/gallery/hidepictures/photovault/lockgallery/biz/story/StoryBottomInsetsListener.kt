/*
 * Keeps a view's bottom margin equal to the window's bottom inset plus a fixed extra, recomputed
 * on each insets pass.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.intent.InsetsHelper

class StoryBottomInsetsListener(private val fragment: StoryBaseFragment, private val bottomMarginExtra: Int) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // With no attached activity the inset counts as zero, so only the extra applies; for
        // example, inset 48 and extra 16 give a margin of 64.
        val bottomInset = fragment.activity?.let {
            InsetsHelper.getBottomInset(insets, it)
        } ?: 0
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = bottomInset + bottomMarginExtra
        view.layoutParams = params

        return insets
    }
}
