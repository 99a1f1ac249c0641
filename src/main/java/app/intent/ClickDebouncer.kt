package app.intent

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap

/**
 * Click listeners that drop repeated taps: after a click is handled, further clicks on the same
 * view within the interval (600 ms unless given) are ignored, so a double tap does not run an
 * action twice.
 *
 * The action is a (View) -> Unit block, or an object that is a View.OnClickListener, a kotlin
 * function of the view, or a () -> Unit.
 */
object ClickDebouncer {

    const val DEFAULT_INTERVAL = 600L

    private val lastClicks = WeakHashMap<View, Long>()

    /** True when a click on view now is the first one after the interval, and records it. */
    @JvmStatic
    fun accept(view: View, interval: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        synchronized(lastClicks) {
            val last = lastClicks[view]
            if (last != null && now - last < interval) return false
            lastClicks[view] = now
        }
        return true
    }

    @Suppress("UNCHECKED_CAST")
    private fun perform(action: Any, view: View) {
        when (action) {
            is View.OnClickListener -> action.onClick(view)
            is Function1<*, *> -> (action as Function1<Any?, Any?>).invoke(view)
            is Function0<*> -> action.invoke()
            is Runnable -> action.run()
            else -> throw IllegalArgumentException("Not a click action: ${action.javaClass.name}")
        }
    }

    @JvmStatic
    fun setOnClick(view: View, interval: Long, block: (View) -> Unit) {
        view.setOnClickListener { if (accept(it, interval)) block(it) }
    }

    @JvmStatic
    fun setOnClick(view: View, interval: Long, action: Any) {
        view.setOnClickListener { if (accept(it, interval)) perform(action, it) }
    }

    @JvmStatic
    fun bind(view: View, block: (View) -> Unit) = setOnClick(view, DEFAULT_INTERVAL, block)

    @JvmStatic
    fun click(view: View, action: Any) = setOnClick(view, DEFAULT_INTERVAL, action)
}
