package app.events

import org.greenrobot.eventbus.EventBus

/**
 * The app's event bus: events posted here reach the subscribers registered on the default
 * EventBus (`onEventMainThread` and the like), so screens learn of changes made elsewhere.
 */
class EventDispatcher private constructor(private val bus: EventBus) {

    /** Something to do with each listener of a set, e.g. tell it of a change. */
    fun interface Event {
        fun invoke(listener: Any)
    }

    fun post(event: Any) = bus.post(event)

    fun publish(event: Any) = bus.post(event)

    /** Posts [event] and keeps it, so subscribers registered later receive it too. */
    fun postSticky(event: Any) = bus.postSticky(event)

    fun register(subscriber: Any) {
        if (!bus.isRegistered(subscriber)) bus.register(subscriber)
    }

    fun unregister(subscriber: Any) {
        if (bus.isRegistered(subscriber)) bus.unregister(subscriber)
    }

    fun isRegistered(subscriber: Any): Boolean = bus.isRegistered(subscriber)

    companion object {
        private val DEFAULT by lazy { EventDispatcher(EventBus.getDefault()) }

        @JvmStatic fun getDefault(): EventDispatcher = DEFAULT
        @JvmStatic fun getInstance(): EventDispatcher = DEFAULT
    }
}
