package extensions

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope as ownerLifecycleScope
import app.intent.PathUtils
import app.intent.ToastUtils
import appcontext.AppContextHolder

/** Small helpers on numbers, resources, text, contexts and failures. */

/** This many dp in pixels, by the screen's density. */
val Float.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

val Int.dp: Int
    get() = toFloat().dp

/** The app's text for this string resource id. */
fun Int.getString(): String = AppContextHolder.get().getString(this)

/** The failure and its stack trace, for the log. */
fun Throwable.describe(): String = Log.getStackTraceString(this).ifEmpty { toString() }

/** [fullText] with [keyword] in [color]. */
fun highlightText(color: Int, fullText: String, keyword: String): CharSequence = PathUtils.highlight(color, fullText, keyword)

/** Shows [fullText] with [keyword] in [color]. */
fun TextView.highlightText(color: Int, fullText: String, keyword: String) {
    text = PathUtils.highlight(color, fullText, keyword)
}

/** The coroutine scope of the screen behind this context, or null when it has no lifecycle. */
val Context.lifecycleScope: LifecycleCoroutineScope?
    get() = (this as? LifecycleOwner)?.ownerLifecycleScope

/** Runs [action] on the main thread: at once when already there, else posted. */
fun Context.runOnUi(action: Runnable) {
    if (this is Activity) {
        runOnUiThread(action)
    } else if (Looper.myLooper() == Looper.getMainLooper()) {
        action.run()
    } else {
        Handler(Looper.getMainLooper()).post(action)
    }
}

/** Runs [action] on the main thread while the screen is at least started; otherwise drops it. */
fun Context.runWhenVisible(action: () -> Unit) {
    val owner = this as? LifecycleOwner
    if (owner != null && !owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
    if (this is Activity && (isFinishing || isDestroyed)) return
    runOnUi(Runnable { action() })
}

/** Shows a failure to the user as an error toast. */
fun Context.toast(error: Exception) = ToastUtils.showErrorToast(this, error.toString(), true)
