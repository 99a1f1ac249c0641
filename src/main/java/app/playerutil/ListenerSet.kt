package app.playerutil

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The listeners of a player, told of an event one by one on the looper the set was made for.
 * Events queued with [queueEvent] go out in order on [flushEvents]; [sendEvent] is both at once.
 * A listener removed while events are pending gets none of the later ones.
 */
class ListenerSet<T>(looper: Looper = Looper.myLooper() ?: Looper.getMainLooper()) {

    /** One event, told to one listener at a time. */
    fun interface Event<T> {
        fun invoke(listener: T)
    }

    private val handler = Handler(looper)
    private val listeners = CopyOnWriteArraySet<T>()
    private val queued = ArrayDeque<Runnable>()
    private var released = false
    private var flushing = false

    fun add(listener: T) {
        if (!released) listeners.add(listener)
    }

    fun remove(listener: T) {
        listeners.remove(listener)
    }

    fun clear() = listeners.clear()

    fun size(): Int = listeners.size

    fun queueEvent(event: Event<T>) {
        val snapshot = listeners.toList()
        synchronized(queued) {
            queued.addLast(Runnable {
                for (listener in snapshot) {
                    if (listeners.contains(listener)) event.invoke(listener)
                }
            })
        }
    }

    fun flushEvents() {
        val run = Runnable {
            if (flushing) return@Runnable
            flushing = true
            try {
                while (true) {
                    val next = synchronized(queued) { queued.removeFirstOrNull() } ?: break
                    if (!released) next.run()
                }
            } finally {
                flushing = false
            }
        }
        if (Looper.myLooper() == handler.looper) run.run() else handler.post(run)
    }

    fun sendEvent(event: Event<T>) {
        queueEvent(event)
        flushEvents()
    }

    /** Drops the listeners and every pending event; later calls do nothing. */
    fun release() {
        released = true
        listeners.clear()
        synchronized(queued) { queued.clear() }
    }
}
