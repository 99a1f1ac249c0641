package app.utils

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

object CharUtils {
    /**
     * The coroutine scope of the screen behind [context] (an activity or other lifecycle owner,
     * also when wrapped), or null when the context belongs to no lifecycle.
     */
    @JvmStatic
    fun lifecycleScopeOf(context: Context?): LifecycleCoroutineScope? {
        var current = context
        while (current != null) {
            if (current is LifecycleOwner) return current.lifecycleScope
            current = (current as? ContextWrapper)?.baseContext
        }
        return null
    }
}
