/*
 * Unregisters the wrapped listener from NetworkMonitor's listener collection when the observed
 * lifecycle owner is destroyed.
 */
package com.ga.editor.basecommon.baseUtil

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class NetworkUtilsLifecycleObserver(
    private val listener: NetworkUtils.Listener
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        NetworkMonitor.listeners.remove(listener)
    }
}
