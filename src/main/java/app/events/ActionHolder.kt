package app.events

import java.util.concurrent.CopyOnWriteArraySet

/**
 * Holds the listeners of one source and hands an [ActionCallback] each of them in turn. The set
 * may change while an action is sent: a listener added then gets the next action, not this one.
 */
class ActionHolder<T : Any> {

    /** One event, delivered by calling it once per listener. */
    fun interface ActionCallback {
        fun invoke(receiver: Any?)
    }

    private val listeners = CopyOnWriteArraySet<T>()

    fun add(listener: T) {
        listeners.add(listener)
    }

    fun remove(listener: T) {
        listeners.remove(listener)
    }

    fun clear() = listeners.clear()

    val size: Int get() = listeners.size

    /** Calls [callback] with every listener, in the order they were added. */
    fun sendEvent(callback: ActionCallback) {
        for (listener in listeners) {
            callback.invoke(listener)
        }
    }
}
