package extensions

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/** The coroutine scope of the screen a view's context belongs to. */
object ContextScopes {
    /** The lifecycle scope of [context] or of the activity it wraps; null when there is none. */
    @JvmStatic
    fun findLifecycleScope(context: Context?): LifecycleCoroutineScope? {
        var current = context
        while (current != null) {
            if (current is LifecycleOwner) return current.lifecycleScope
            current = (current as? ContextWrapper)?.baseContext
        }
        return null
    }
}
