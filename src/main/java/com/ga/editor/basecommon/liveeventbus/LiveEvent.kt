package com.ga.editor.basecommon.liveeventbus

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * One event channel of the bus, named by [key]. Values go through [liveData]; an observer added
 * with [observe] gets only the values posted after it was added.
 */
class LiveEvent<T>(@JvmField val key: String) {

    @JvmField
    val liveData: LiveEventData<T> = LiveEventData()

    /** Posts [value] from any thread; on the main thread it is handed out at once. */
    fun post(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value)
        } else {
            liveData.postValue(value)
        }
    }

    fun observe(owner: LifecycleOwner, observer: Observer<T>) {
        val wrapper = ObserverWrapper(observer)
        wrapper.skipNext = liveData.version > LiveEventData.START_VERSION
        liveData.observeWrapper(owner, wrapper)
    }

    fun removeObserver(observer: Observer<T>) {
        liveData.removeObserver(ObserverWrapper(observer))
    }
}
