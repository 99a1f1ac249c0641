package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

/**
 * Interface for handling ad events related to display ads.
 */
public interface AdEventListener extends VisibilityCallback {
}
