@file:JvmName("CoroutinesKt")

package utils

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * The lifecycle scope of the screen behind this context (the context itself, or the one it
 * wraps), or null when no lifecycle owner is found (an application context).
 */
fun Context.lifecycleScopeOf(): LifecycleCoroutineScope? {
    var ctx: Context? = this
    while (ctx != null) {
        if (ctx is LifecycleOwner) return ctx.lifecycleScope
        ctx = (ctx as? ContextWrapper)?.baseContext
    }
    return null
}

/**
 * Asks for write access to [path] (all-files access, or the SD card / OTG document tree) and
 * suspends until the user answered: true when access is granted.
 */
suspend fun BaseStorageAccessActivity.awaitResult(path: String): Boolean = withContext(Dispatchers.Main.immediate) {
    suspendCancellableCoroutine { cont ->
        handleSafPermission(path) { granted, _ ->
            if (cont.isActive) cont.resume(granted)
        }
    }
}
