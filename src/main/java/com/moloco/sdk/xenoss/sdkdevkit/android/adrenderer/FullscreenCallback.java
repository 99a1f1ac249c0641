package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

/**
 * Interface for handling ad events related to fullscreen ads.
 */
public interface FullscreenCallback extends AdCallback {
}
