package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

/**
 * Interface for handling visibility events related to ads.
 * This interface is used to notify when an ad becomes visible or hidden.
 */
public interface VisibilityCallback extends AdCallback {

    /**
     * Called when the visibility of the ad changes.
     *
     * @param isViewable `true` if the ad is visible, `false` if it is hidden.
     */
    void onVisibilityChanged(boolean isViewable);
}
