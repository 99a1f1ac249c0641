package viewtags

import android.view.View
import androidx.core.view.allViews

// tag id under which each view keeps its listener holder
val View.viewTags: DisposeListenerHolder
    get() = getTag(2131363862) as DisposeListenerHolder? ?: DisposeListenerHolder().also { setTag(2131363862, it) }

/**
 * Covers this view and all its descendants. Listeners run in reverse order, so a dispose that
 * removes its own entry does not shift the ones still pending.
 */
fun View.disposeAll() {
    allViews.forEach {
        val listeners = it.viewTags.listeners
        for (index in listeners.lastIndex downTo 0) {
            listeners[index].dispose()
        }
    }
}
