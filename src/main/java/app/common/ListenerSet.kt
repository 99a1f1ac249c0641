package app.common

import java.util.concurrent.CopyOnWriteArraySet

/**
 * The listeners of a player component of the older (exoplayer2) player: events are queued with
 * [queueEvent] and handed to every listener by [flushEvents] in the order they were queued;
 * [sendEvent] does both at once. A listener added or removed while an event is delivered counts
 * from the next event on. The newer player's components use app.exoutil.EventListenerSet.
 */
class ListenerSet {

    /** One event, delivered to each listener in turn. */
    fun interface Event {
        fun invoke(listener: Any?)
    }

    private val listeners = CopyOnWriteArraySet<Any>()
    private val queuedEvents = ArrayDeque<Event>()
    private var released = false
    private val flushing = ThreadLocal<Boolean>()

    fun add(listener: Any) {
        if (!released) listeners.add(listener)
    }

    fun remove(listener: Any) {
        listeners.remove(listener)
    }

    fun clear() = listeners.clear()

    fun size(): Int = listeners.size

    @Synchronized
    fun queueEvent(event: Event) {
        if (!released) queuedEvents.addLast(event)
    }

    fun flushEvents() {
        if (flushing.get() == true) return
        flushing.set(true)
        try {
            while (true) {
                val event = synchronized(this) { queuedEvents.removeFirstOrNull() } ?: return
                for (listener in listeners) {
                    event.invoke(listener)
                }
            }
        } finally {
            flushing.set(false)
        }
    }

    fun sendEvent(event: Event) {
        queueEvent(event)
        flushEvents()
    }

    /** Drops every listener and queued event; later adds and events are ignored. */
    @Synchronized
    fun release() {
        released = true
        listeners.clear()
        queuedEvents.clear()
    }
}
