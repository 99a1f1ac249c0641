package helpers

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import extensions.ContextScopes

/** Lifecycle look-ups for views, called as CharUtils.x(context). */
object CharUtils {
    /** The lifecycle scope of the screen a view's [context] belongs to; null when there is none. */
    @JvmStatic
    fun lifecycleScopeOf(context: Context?): LifecycleCoroutineScope? = ContextScopes.findLifecycleScope(context)
}
