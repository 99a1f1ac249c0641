package ext

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Build
import androidx.lifecycle.LifecycleCoroutineScope
import app.intent.PathUtils
import extensions.ContextScopes

/** The lifecycle scope of the screen behind [context], or null when it has none. */
fun findLifecycleScope(context: Context?): LifecycleCoroutineScope? = ContextScopes.findLifecycleScope(context)

/** The lifecycle scope of the screen showing this context's views, or null. */
fun Context.displayLifecycleScope(): LifecycleCoroutineScope? = ContextScopes.findLifecycleScope(this)

fun String.getFilenameFromPath(): String = PathUtils.getFilenameFromPath(this)

/** The size of the window area the app may draw in, without the system bars. */
@Suppress("DEPRECATION")
fun Activity.getUsableScreenSize(): Point {
    val size = Point()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val metrics = windowManager.currentWindowMetrics
        val insets = metrics.windowInsets.getInsetsIgnoringVisibility(android.view.WindowInsets.Type.systemBars())
        size.set(
            metrics.bounds.width() - insets.left - insets.right,
            metrics.bounds.height() - insets.top - insets.bottom
        )
    } else {
        windowManager.defaultDisplay.getSize(size)
    }
    return size
}
