package com.ga.editor.basecommon.baseUtil

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Drops [listener] from [NetworkMonitor.listeners] once the owner it is tied to is destroyed. */
class NetworkListenerObserver(private val listener: NetworkUtils.a_2) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        NetworkMonitor.removeOnNetworkStatusChangedListener(listener)
        owner.lifecycle.removeObserver(this)
    }
}
