package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Observer that forwards lifecycle events to a channel.
 */
public final class LifecycleChannelObserver implements LifecycleEventObserver {

    /**
     * The channel to which lifecycle events are sent.
     */
    public final kotlinx.coroutines.channels.k_2 eventChannel;

    /**
     * Constructor for `LifecycleChannelObserver`.
     *
     * @param eventChannel The channel to which lifecycle events will be sent.
     */
    public LifecycleChannelObserver(kotlinx.coroutines.channels.k_2 eventChannel) {
        // The channel is held for the observer's whole lifetime and is never replaced.
        this.eventChannel = eventChannel;
    }

    /**
     * Called when a lifecycle event occurs.
     * Forwards the event to the provided channel.
     *
     * @param source The lifecycle owner that triggered the event.
     * @param event  The lifecycle event that occurred.
     */
    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Every event from every source goes to the same channel; this class does no filtering of
        // its own.
        LifecycleResumedFlow.onLifecycleEvent(eventChannel, source, event);
    }
}
