package scopes

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import extensions.ContextScopes

/**
 * The lifecycle coroutine scope of a screen, for the Java callers. The context lookups walk down
 * context wrappers to the activity or fragment host; they give null when none of them has a
 * lifecycle, and the callers then do nothing.
 */
object LifecycleScopes {

    @JvmStatic
    fun get(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun lifecycleScopeOrNull(context: Context?): LifecycleCoroutineScope? =
        ContextScopes.findLifecycleScope(context)

    @JvmStatic
    fun fromContext(context: Context?): LifecycleCoroutineScope? =
        ContextScopes.findLifecycleScope(context)
}
