/*
 * Pads a view on the welcome screen so its content clears the system bars. The top padding comes
 * from the system-bar inset and the bottom padding from InsetsHelper, while left and right padding
 * stay as they were. The insets are returned unchanged, so child views still receive them.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities

import gallery.hidepictures.photovault.lockgallery.ui.activities.WelcomeActivity
import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import app.intent.InsetsHelper

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity

/**
 * The activity is typed as BaseActivity, but onApplyWindowInsets casts it to WelcomeActivity, so
 * any other activity throws ClassCastException there.
 */
class WelcomeInsetsListener(
    @JvmField val activity: BaseActivity,
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // 7 = system bars (status, navigation and caption bars)
        view.setPadding(view.paddingLeft, windowInsets.getInsets(7).top, view.paddingRight, InsetsHelper.getBottomInset(windowInsets, activity as WelcomeActivity))
        return windowInsets
    }
}
