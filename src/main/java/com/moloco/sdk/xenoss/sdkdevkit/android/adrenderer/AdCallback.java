package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdError;

import org.jetbrains.annotations.NotNull;

/**
 * Base interface for ad callbacks.
 */
public interface AdCallback {

    /**
     * Method used to be notified when an ad has been shown.
     */
    void onShown();

    /**
     * Method used to be notified when an ad has been dismissed.
     */
    void onDismissed();

    /**
     * Method used to be notified when an error occurs during ad rendering.
     *
     * @param error The error that occurred during ad rendering.
     */
    void onError(@NotNull AdError error);
}
