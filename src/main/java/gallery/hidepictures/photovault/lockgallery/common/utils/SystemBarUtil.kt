/*
 * Window helpers. setTransparentSystemBars lets content lay out under the status bar, colors the
 * navigation bar from the theme and sets the status bar style from dark mode. enterImmersiveMode
 * adds layout flags to the current ones and makes the status bar transparent. isPointInView
 * hit-tests screen coordinates against a view's measured box.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.view.ViewCompat

import gallery.hidepictures.photovault.lockgallery.media.utils.applyDisplayCutoutMode

import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity

import ui.ThemeUtils
import app.intent.ViewUtils

object SystemBarUtil {

    @JvmStatic
    fun setTransparentSystemBars(activity: BaseActivity) {
        // On API 28 and up, the cutout mode is applied to the attributes object, which must be
        // assigned back for the window to use it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attrs = activity.window.attributes
            attrs.applyDisplayCutoutMode()
            activity.window.attributes = attrs
        }

        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        // Assigning instead of or-ing replaces any earlier systemUiVisibility flags with
        // LAYOUT_FULLSCREEN alone.
        @Suppress("DEPRECATION")
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // Needed for the window to paint its own bar backgrounds, so the navigationBarColor set
        // below takes effect.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // Below API 26, a device that reports a navigation bar gets a translucent bar, and its
        // root content view fits system windows so it is padded clear of the bar. If the resource
        // is not found, hasNav is false and the theme color is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            val res = activity.resources
            val id = res.getIdentifier("config_showNavigationBar", "bool", "android")
            val hasNav = if (id > 0) res.getBoolean(id) else false
            if (hasNav) {
                try {
                    activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                    val content = activity.findViewById<ViewGroup>(android.R.id.content)
                    content?.getChildAt(0)?.let { child ->
                        ViewCompat.setFitsSystemWindows(child, true)
                    }
                } catch (e: Exception) {
                    activity.window.navigationBarColor = ThemeUtils.resolveColor(R.attr.colorSurfaceContainer, activity)
                }
            } else {
                activity.window.navigationBarColor = ThemeUtils.resolveColor(R.attr.colorSurfaceContainer, activity)
            }
        } else {
            activity.window.navigationBarColor = ThemeUtils.resolveColor(R.attr.colorSurfaceContainer, activity)
        }

        // Passes true, a light status bar, only when the theme is not in dark mode.
        ViewUtils.setLightStatusBar(activity.window.decorView, !ThemeUtils.isDarkMode(activity))
    }

    @JvmStatic
    fun enterImmersiveMode(activity: Activity) {
        // Unlike setTransparentSystemBars, this ORs the flags in, so existing visibility flags are
        // kept.
        activity.window.decorView.systemUiVisibility = activity.window.decorView.systemUiVisibility or (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

                )
        val attributes = activity.window.attributes
        // A translucent status flag would override statusBarColor, so it is cleared before the
        // color is set.
        attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
        activity.window.attributes = attributes
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    @JvmStatic
    fun isPointInView(view: View, x: Int, y: Int): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)

        val viewLeft = location[0]
        val viewTop = location[1]
        val viewRight = viewLeft + view.measuredWidth
        val viewBottom = viewTop + view.measuredHeight

        return x in viewLeft..viewRight && y in viewTop..viewBottom
    }
}
