package com.ga.editor.basecommon.liveeventbus

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * The value holder behind a [LiveEvent]: a LiveData of its own whose [version] and [data] the
 * event code may set directly before calling [dispatchingValue]. Each observer remembers the last
 * version it got, so it gets each value once, and an observer bound to a lifecycle gets values only
 * while its owner is at least started and is dropped when the owner is destroyed.
 */
class LiveEventData<T> {

    /** Goes up by one with every value set; [START_VERSION] while no value was set. */
    @JvmField
    var version: Int = START_VERSION

    /** The current value, or [NOT_SET]. */
    @JvmField
    var data: Any? = NOT_SET

    private val observers = LinkedHashMap<Observer<in T>, ObserverBox>()
    private var dispatching = false
    private var dispatchInvalidated = false
    private val mainHandler = Handler(Looper.getMainLooper())

    /** One registered observer, with the owner whose lifecycle it follows (none for forever). */
    inner class ObserverBox(
        val owner: LifecycleOwner?,
        val observer: Observer<in T>,
    ) : LifecycleEventObserver {

        var lastVersion: Int = START_VERSION

        fun shouldBeActive(): Boolean =
            owner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) ?: true

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (source.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                removeObserver(observer)
                return
            }
            if (shouldBeActive()) {
                dispatchingValue(this)
            }
        }
    }

    /** Binds [observer] to [owner]'s lifecycle; an observer that is already bound is left as it is. */
    fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        assertMainThread("observe")
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        val box = ObserverBox(owner, observer)
        if (observers.containsKey(observer)) {
            return
        }
        observers[observer] = box
        owner.lifecycle.addObserver(box)
    }

    /** Binds a wrapper, which can skip the value held now (see [ObserverWrapper.skipNext]). */
    fun observeWrapper(owner: LifecycleOwner, wrapper: ObserverWrapper<in T>) {
        observe(owner, wrapper)
    }

    /** Registers [observer] with no lifecycle: it gets every new value until it is removed. */
    fun observeForever(observer: Observer<in T>) {
        assertMainThread("observeForever")
        if (observers.containsKey(observer)) {
            return
        }
        val box = ObserverBox(null, observer)
        observers[observer] = box
        dispatchingValue(box)
    }

    fun removeObserver(observer: Observer<in T>) {
        assertMainThread("removeObserver")
        val box = observers.remove(observer) ?: return
        box.owner?.lifecycle?.removeObserver(box)
    }

    fun hasObservers(): Boolean = observers.isNotEmpty()

    /** Sets the value on the main thread and hands it to the active observers. */
    fun setValue(value: T) {
        assertMainThread("setValue")
        version++
        data = value
        dispatchingValue(null)
    }

    /** Sets the value from any thread; it is set on the main thread. */
    fun postValue(value: T) {
        mainHandler.post { setValue(value) }
    }

    @Suppress("UNCHECKED_CAST")
    fun getValue(): T? = if (data === NOT_SET) null else data as T

    /**
     * Hands the current value to [initiator] only, or to every observer when it is null. A
     * dispatch started while one runs restarts the running one, so every observer ends with the
     * newest value.
     */
    fun dispatchingValue(initiator: ObserverBox?) {
        if (dispatching) {
            dispatchInvalidated = true
            return
        }
        dispatching = true
        var target = initiator
        do {
            dispatchInvalidated = false
            if (target != null) {
                considerNotify(target)
                target = null
            } else {
                for (box in ArrayList(observers.values)) {
                    considerNotify(box)
                    if (dispatchInvalidated) {
                        break
                    }
                }
            }
        } while (dispatchInvalidated)
        dispatching = false
    }

    @Suppress("UNCHECKED_CAST")
    private fun considerNotify(box: ObserverBox) {
        if (!box.shouldBeActive() || data === NOT_SET) {
            return
        }
        if (box.lastVersion >= version) {
            return
        }
        box.lastVersion = version
        box.observer.onChanged(data as T)
    }

    companion object {
        const val START_VERSION = -1

        @JvmField
        val NOT_SET = Any()

        @JvmStatic
        fun assertMainThread(methodName: String) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw IllegalStateException("Cannot invoke $methodName on a background thread")
            }
        }
    }
}
