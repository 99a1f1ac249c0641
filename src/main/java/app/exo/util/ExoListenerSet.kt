package app.exo.util

import java.util.concurrent.CopyOnWriteArraySet

/**
 * The listeners of a player component. Events are queued with [queueEvent] and handed to every
 * listener by [flushEvents] in the order they were queued; [sendEvent] does both at once.
 * Listeners added or removed while events are delivered take effect for the next event.
 */
class ExoListenerSet<T : Any> {

    /** One event, delivered to each listener in turn. */
    fun interface Event<T> {
        fun invoke(listener: T)
    }

    private val listeners = CopyOnWriteArraySet<T>()
    private val queuedEvents = ArrayDeque<Event<T>>()
    private var released = false
    private var flushingThread: Thread? = null

    fun add(listener: T) {
        if (!released) listeners.add(listener)
    }

    fun remove(listener: T) {
        listeners.remove(listener)
    }

    fun clear() = listeners.clear()

    fun size(): Int = listeners.size

    @Synchronized
    fun queueEvent(event: Event<T>) {
        if (!released) queuedEvents.addLast(event)
    }

    fun flushEvents() {
        // An event sent from inside a listener waits in the queue for the flush already running.
        if (flushingThread === Thread.currentThread()) return
        flushingThread = Thread.currentThread()
        try {
            while (true) {
                val event = synchronized(this) { queuedEvents.removeFirstOrNull() } ?: return
                for (listener in listeners) {
                    event.invoke(listener)
                }
            }
        } finally {
            flushingThread = null
        }
    }

    fun sendEvent(event: Event<T>) {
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
