package app.util5

import android.os.Build
import android.os.SystemClock
import android.view.View
import android.view.WindowInsetsController

/** GONE, so the view also gives up its layout space. */
fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.beVisibleIf(visible: Boolean) = setVisible(visible)

fun View.isVisible(): Boolean = visibility == View.VISIBLE

/** Dark navigation bar icons when light is true; called on the window's decor view. */
fun View.setLightNavigationBar(light: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        windowInsetsController?.setSystemBarsAppearance(
            if (light) WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS else 0,
            WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
        )
    } else {
        @Suppress("DEPRECATION")
        systemUiVisibility = if (light) systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        else systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
    }
}

/** A click listener that ignores clicks within interval ms of the last one it took. */
fun View.setDebouncedClickListener(interval: Long, block: (View) -> Unit) {
    var last = 0L
    setOnClickListener { v ->
        val now = SystemClock.elapsedRealtime()
        if (now - last >= interval) {
            last = now
            block(v)
        }
    }
}

fun View.setClickListenerWithDelay(interval: Long, block: (View) -> Unit) = setDebouncedClickListener(interval, block)

/** Everything before the last '/', e.g. "/a" for "/a/b.jpg". */
fun String.getParentPath(): String = app.intent.PathUtils.getParentPath(this)
