package com.ga.editor.basecommon.liveeventbus

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * An app-wide event bus on top of LiveData: each key names a channel, and an observer bound to a
 * lifecycle gets the events posted after it subscribed (an event posted earlier is not replayed),
 * only while its owner is at least started. Posting works from any thread.
 *
 * The short names a(), b(key), b(value) and c(owner, observer) are the same calls as get(),
 * with(key), post(value) and observe(owner, observer).
 */
class LiveEventBus private constructor() {

    /** The channels by key; removing a key drops the channel and its observers. */
    val bus: MutableMap<String, Channel> = HashMap()

    @Synchronized
    fun with(key: String): Channel = bus.getOrPut(key) { Channel(key) }

    class Channel(val key: String) {

        private val liveData = MutableLiveData<Event>()

        /** Counts the posts, so an observer can tell the events older than itself. */
        @Volatile
        private var version = 0

        private val wrappers = HashMap<Observer<*>, Observer<Event>>()

        fun post(value: Any?) {
            val event = synchronized(this) { Event(++version, value) }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                liveData.value = event
            } else {
                Handler(Looper.getMainLooper()).post { liveData.value = event }
            }
        }

        @Suppress("UNCHECKED_CAST")
        fun <T> observe(owner: LifecycleOwner, observer: Observer<T>) {
            val since = version
            val wrapper = Observer<Event> { event ->
                if (event != null && event.version > since) {
                    (observer as Observer<Any?>).onChanged(event.value)
                }
            }
            val old = synchronized(wrappers) { wrappers.put(observer, wrapper) }
            if (old != null) liveData.removeObserver(old)
            liveData.observe(owner, wrapper)
            owner.lifecycle.addObserver(LifecycleEventObserver { _, e ->
                if (e == Lifecycle.Event.ON_DESTROY) synchronized(wrappers) {
                    if (wrappers[observer] === wrapper) wrappers.remove(observer)
                }
            })
        }

        /** Like observe, without a lifecycle: the observer stays until removeObserver. */
        @Suppress("UNCHECKED_CAST")
        fun <T> observeForever(observer: Observer<T>) {
            val since = version
            val wrapper = Observer<Event> { event ->
                if (event != null && event.version > since) {
                    (observer as Observer<Any?>).onChanged(event.value)
                }
            }
            synchronized(wrappers) { wrappers[observer] = wrapper }
            liveData.observeForever(wrapper)
        }

        fun <T> removeObserver(observer: Observer<T>) {
            val wrapper = synchronized(wrappers) { wrappers.remove(observer) } ?: return
            liveData.removeObserver(wrapper)
        }
    }

    private class Event(val version: Int, val value: Any?)

    companion object {
        private val INSTANCE = LiveEventBus()

        @JvmStatic
        fun get(): LiveEventBus = INSTANCE

    }
}
