package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

/**
 * Interface for classes that can be destroyed.
 */
public interface Destroyable {
    /**
     * Method to destroy the ad or controller.
     */
    void destroy();
}
