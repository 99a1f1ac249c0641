package com.ga.editor.basecommon.liveeventbus

import androidx.lifecycle.Observer

/**
 * Passes the values of a [LiveEventData] on to [observer]. With [skipNext] set, the first value
 * is dropped: an observer that attaches to an event that already holds a value then gets only the
 * values posted after it attached.
 */
class ObserverWrapper<T>(@JvmField val observer: Observer<T>) : Observer<T> {

    @JvmField
    var skipNext: Boolean = false

    override fun onChanged(value: T) {
        if (skipNext) {
            skipNext = false
            return
        }
        observer.onChanged(value)
    }

    override fun equals(other: Any?): Boolean = other is ObserverWrapper<*> && other.observer == observer

    override fun hashCode(): Int = observer.hashCode()
}
