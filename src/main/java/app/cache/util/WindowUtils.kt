/*
 * Adjusts an activity's system bars. It hides or shows them for the story player, colors the
 * status or navigation bar, or makes the status bar transparent so that content draws beneath it.
 * Each function changes the window right away and keeps no state of its own. The WindowUtils
 * companion forwards to these functions for callers that use the class name.
 */
package app.cache.util

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryPlayerView
import platform.PlatformCompat
import prefs.PreferenceStore

/**
 * Does nothing for a finishing or destroyed activity, or when the "story_player_hide_navigation"
 * preference is true.
 */
fun hideNavigation(dialog: StoryPlayerActivity, playerView: StoryPlayerView, isHide: Boolean) {
    if (dialog.isFinishing || dialog.isDestroyed) {
        return
    }
    if (PreferenceStore.getBoolean("story_player_hide_navigation", false)) {
        return
    }
    val decorView: View = dialog.window.decorView
    // The decor view's controller always hides type 2, while the player view's controller hides or
    // shows type 1 depending on isHide. A null controller just skips its step.
    val windowInsetsController: WindowInsetsControllerCompat? = ViewCompat.getWindowInsetsController(decorView)
    if (windowInsetsController != null) {
        // With this behavior, hidden bars reappear for a while after a swipe and then hide again
        // by themselves.
        windowInsetsController.systemBarsBehavior = androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        windowInsetsController.hide(2)
    }
    val windowInsetsControllerCompat: WindowInsetsControllerCompat? = ViewCompat.getWindowInsetsController(playerView)
    if (windowInsetsControllerCompat != null) {
        windowInsetsControllerCompat.systemBarsBehavior = androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        if (isHide) {
            windowInsetsControllerCompat.hide(1)
        } else {
            windowInsetsControllerCompat.show(1)
        }
    }
}

fun setStatusBarColor2(activity: Activity, color: Int) {
    activity.window.addFlags(0x80000000.toInt())
    // The translucent-status flag is cleared because the window ignores statusBarColor while that
    // flag is set.
    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    activity.window.statusBarColor = color
}

fun makeStatusBarTransparent(activity: Activity) {
    val window: Window = activity.window
    val currentVersion: Int =
        Build.VERSION.SDK_INT
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(0x80000000.toInt())
    val systemUiVisibility: Int = window.decorView.systemUiVisibility
    // The extra bits are ORed in, so visibility flags already set on the decor view are kept.
    window.decorView.systemUiVisibility = systemUiVisibility or 0x500
    // Color 0 is fully transparent.
    window.statusBarColor = 0
    if (currentVersion >= Build.VERSION_CODES.P) {
        // PlatformCompat.applyDisplayCutout edits the attributes, which are then assigned back,
        // because the changes take effect only once the attributes are set on the window again.
        val attributes: WindowManager.LayoutParams = activity.window.attributes
        PlatformCompat.applyDisplayCutout(attributes)
        activity.window.attributes = attributes
    }
}

/**
 * Static entry point to the helpers above, for callers that reach them through the class name.
 */
class WindowUtils private constructor() {
    companion object {
        @JvmStatic fun hideNavigation(activity: StoryPlayerActivity, playerView: StoryPlayerView, isHide: Boolean) =
            app.cache.util.hideNavigation(activity, playerView, isHide)

        /** Colors the status bar; the window then draws the bar background itself. */
        @JvmStatic fun setStatusBarColor(activity: Activity, color: Int) = setStatusBarColor2(activity, color)
        /**
         * Makes the same call as setStatusBarColor.
         */
        @JvmStatic fun applyColor(activity: Activity, color: Int) = setStatusBarColor2(activity, color)

        @JvmStatic fun makeStatusBarTransparent(activity: Activity) = app.cache.util.makeStatusBarTransparent(activity)

        /** The same as [makeStatusBarTransparent]: content draws under a see-through status bar. */
        @JvmStatic fun setTranslucentStatusBar(activity: Activity) = app.cache.util.makeStatusBarTransparent(activity)

        /** Colors the navigation bar; the window then draws the bar background itself. */
        @JvmStatic fun setNavigationBarColor(activity: Activity, color: Int) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Clearing the translucent-navigation flag lets navigationBarColor take effect.
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            activity.window.navigationBarColor = color
        }
    }
}
