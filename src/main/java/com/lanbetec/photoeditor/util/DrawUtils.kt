package com.lanbetec.photoeditor.util

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/** Runs [block] with both values when neither is null; gives its result, or null. */
inline fun <A : Any, B : Any, R> letBoth(first: A?, second: B?, block: (A, B) -> R): R? =
    if (first != null && second != null) block(first, second) else null

/** Small helpers of the editor's views. */
object DrawUtils {

    /** Runs [block] with a sibling view and the visible bitmap frame when both are there. */
    inline fun <V : View, F : Any> withViewFrame(view: V?, frame: F?, block: (V, F) -> Unit) {
        letBoth(view, frame, block)
    }

    /** The coroutine scope of the activity (or other lifecycle owner) behind [context]. */
    @JvmStatic
    fun getLifecycleScope(context: Context?): LifecycleCoroutineScope? {
        var c = context
        while (c != null) {
            if (c is LifecycleOwner) return c.lifecycleScope
            c = (c as? ContextWrapper)?.baseContext
        }
        return null
    }
}
