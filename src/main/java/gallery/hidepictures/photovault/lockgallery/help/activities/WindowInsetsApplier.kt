/*
 * One insets listener serves two screens, picked by source. Source 0 pads an
 * ApplyFileManagerActivity view with the system-bar top inset and InsetsHelper's bottom inset. Any
 * other value sets the bottom margin of a DragSortActivity view. The insets are returned
 * unconsumed, so child views still receive them.
 */
package gallery.hidepictures.photovault.lockgallery.help.activities

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.intent.InsetsHelper
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity

class WindowInsetsApplier(
    val target: BaseActivity,
    val source: Int
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (source) {
            0 -> {
                val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                val p = InsetsHelper.getBottomInset(insets, target as ApplyFileManagerActivity)
                v.setPadding(v.paddingLeft, statusBarHeight, v.paddingRight, p)
            }

            else -> {
                // The view's parent must give it MarginLayoutParams, or the cast throws.
                // Reassigning layoutParams makes the new margin take effect.
                val marginLayoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.bottomMargin = InsetsHelper.getBottomInset(insets, target as DragSortActivity)
                v.layoutParams = marginLayoutParams
            }
        }

        return insets
    }
}
