package helpers

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.EditText
import app.intent.ActivityHelper

/** Small UI and platform helpers. */

fun isOreoOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

/** True while the app shows in night mode. */
fun Context.isUsingNightMode(): Boolean =
    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

/** Runs [action] on the main thread: at once when already there, else posted. */
fun runOnUiThread(action: () -> Any?) {
    if (Looper.myLooper() == Looper.getMainLooper()) action() else Handler(Looper.getMainLooper()).post { action() }
}

/** Runs [action] once, just before [view] is next drawn (after it has been laid out). */
fun runOnPreDraw(action: () -> Unit, view: View) {
    view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            if (view.viewTreeObserver.isAlive) view.viewTreeObserver.removeOnPreDrawListener(this)
            action()
            return true
        }
    })
}

fun View.hide() {
    visibility = View.GONE
}

fun View.beVisibleIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** The entered text without leading and trailing blanks. */
val EditText.trimmedText: String
    get() = text.toString().trim()

/** The value of the theme attribute [attr] (a color, for instance) in [context]'s theme. */
fun getThemeAttrValue(attr: Int, context: Context): Int = ActivityHelper.getThemeAttrValue(attr, context)

/** Hides the status and navigation bars; a swipe shows them for a moment. */
@Suppress("DEPRECATION")
fun Activity.enterFullscreen() {
    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        or View.SYSTEM_UI_FLAG_FULLSCREEN
        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
}

/** Full screen as [enterFullscreen], with [view] (a control overlay) hidden too. */
fun enterFullscreenWithView(activity: Activity, view: View) {
    activity.enterFullscreen()
    view.visibility = View.GONE
}
