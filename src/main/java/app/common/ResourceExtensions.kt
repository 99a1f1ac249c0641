package app.common

import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import appcontext.AppContextHolder
/** The colour of this colour resource id, resolved against the application's theme. */
fun Int.getColor(): Int = ContextCompat.getColor(AppContextHolder.get(), this)

/**
 * Whether [activity]'s window shows a navigation bar. Before the window is attached there are no
 * insets, which counts as no bar, as does any failure.
 */
fun hasNavigationBar(activity: Activity): Boolean = try {
    val insets = ViewCompat.getRootWindowInsets(activity.window.decorView)
    val bar = insets?.getInsets(WindowInsetsCompat.Type.navigationBars())
    // In landscape the bar can sit at a side instead of the bottom.
    bar != null && (bar.bottom > 0 || bar.left > 0 || bar.right > 0)
} catch (e: Exception) {
    false
}
