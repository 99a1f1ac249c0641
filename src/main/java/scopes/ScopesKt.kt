@file:JvmName("ScopesKt")

package scopes

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope

/**
 * The lifecycle scope of the screen behind this context, null when none of the wrapped contexts
 * has a lifecycle (see [LifecycleScopes.fromContext]).
 */
fun Context.lifecycleScopes(): LifecycleCoroutineScope? = LifecycleScopes.fromContext(this)
