/*
 * Ties one network-status listener to a lifecycle owner: when the owner is destroyed, the observer
 * removes that listener from the shared NetworkListenerRegistry.listeners collection, so the
 * registry stops holding it. Every other lifecycle callback only passes this observer and the
 * owner to a matching static c_2 method.
 */
package com.velbetec.basecommon.baseUtil;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.c_2;

import ui.NetworkStatusHandler;

public final class NetworkAvailable$addOnNetworkStatusChangedListener$lifecycleObserver$1 implements DefaultLifecycleObserver {
    /**
     * The listener that onDestroy removes; it is set once in the constructor and never changed.
     */
    public final NetworkMonitor.OnNetworkStatusChangedListener $listener;

    public NetworkAvailable$addOnNetworkStatusChangedListener$lifecycleObserver$1(NetworkStatusHandler listener) {
        this.$listener = listener;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        c_2.a(this, owner);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // Unregister the listener once its owner is destroyed
        NetworkListenerRegistry.listeners.remove(this.$listener);
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        c_2.c(this, owner);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        c_2.d(this, owner);
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        c_2.e(this, owner);
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        c_2.f(this, owner);
    }
}
