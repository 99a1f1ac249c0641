package gallery.hidepictures.photovault.lockgallery.lib.media.activities

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * The story screens' full-screen step. ASSUMED from its one caller, StoryPlayerActivity.setupViews,
 * which passes the player's start callback (true: read the intent and play; false: close) and the
 * bar mask 7 (WindowInsetsCompat.Type systemBars: status, navigation and caption bars).
 */
object StoryHomeActivityNavigation {

    /**
     * Hides the window's system bars of [types] (a swipe shows them for a moment, as
     * WindowUtils.hideNavigation sets up the player's bars), then tells [onDone] whether the screen
     * is still there to carry on: false when it is already finishing or destroyed.
     */
    @JvmStatic
    fun hideNavigation(activity: Activity, onDone: (Boolean) -> Any?, types: Int) {
        val alive = !activity.isFinishing && !activity.isDestroyed
        if (alive) {
            val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(types)
        }
        onDone(alive)
    }
}
