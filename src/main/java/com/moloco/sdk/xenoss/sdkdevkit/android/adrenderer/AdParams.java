package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

/**
 * Base interface for parameters used to configure ads.
 */
public interface AdParams {
}
