package app.intent

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

// ---- navigation bar ----

/**
 * Shows ([visible] true) or hides the navigation bar of [activity]'s window; [view] is the content
 * view whose window is controlled (the decor view when null). A hidden bar comes back for a moment
 * on a swipe from the edge.
 */
fun navBar(activity: Activity, view: View?, visible: Boolean) {
    val window = activity.window ?: return
    val controller = WindowCompat.getInsetsController(window, view ?: window.decorView)
    if (visible) {
        controller.show(WindowInsetsCompat.Type.navigationBars())
    } else {
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.navigationBars())
    }
}

/**
 * Asks [activity]'s window to hand the system bar insets to its views again, so the layout follows
 * a navigation bar that was just shown or hidden.
 */
fun navBarInsets(activity: Activity) {
    val decor = activity.window?.decorView ?: return
    ViewCompat.requestApplyInsets(decor)
}
