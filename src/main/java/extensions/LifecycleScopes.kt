package extensions

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope

/** Lifecycle helpers called as LifecycleScopes.x(context, ...). */
object LifecycleScopes {
    /** The lifecycle scope of the screen behind [context]; null when it has none. */
    @JvmStatic
    fun lifecycleScope(context: Context): LifecycleCoroutineScope? = ContextScopes.findLifecycleScope(context)

    /** Runs [action] on the main thread. */
    @JvmStatic
    fun runOnUiThread(context: Context, action: Runnable) = context.runOnUi(action)
}
