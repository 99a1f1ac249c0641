/*
 * Status bar helpers. One reads the bar's height from the platform dimension resource. The other
 * makes the bar transparent, with content laid out beneath it and dark icons.
 */
package ui

import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity as ActionBarHost
import gallery.hidepictures.photovault.lockgallery.biz.organize.QuickOrganizeActivity

fun QuickOrganizeActivity.getStatusBarHeight(): Int {
    val resourceIdStatusBar = resources.getIdentifier("status_bar_height", "dimen", "android")
    // Returns 0 when the platform has no status_bar_height resource.
    return if (resourceIdStatusBar > 0) resources.getDimensionPixelSize(resourceIdStatusBar) else 0
}

@Suppress("DEPRECATION")
fun ActionBarHost?.setTransparentStatusBar() {
    // A null activity, or one without a window, is left unchanged.
    this ?: return
    val window = window ?: return
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    window.statusBarColor = Color.TRANSPARENT
}
