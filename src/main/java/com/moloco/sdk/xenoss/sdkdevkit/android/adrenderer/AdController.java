package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

import kotlinx.coroutines.flow.C_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base interface for all ad controllers (e.g., BannerAd, RewardedAd).
 * Defines common lifecycle and rendering operations for ads.
 *
 * @param <T> The type of ad event listener associated with the controller.
 * @param <R> The type of ad parameters used for rendering.
 */
public interface AdController<T extends AdCallback, R extends AdParams> extends AdLoader, VisibilityAware, Destroyable, CreativeTypeProvider {

    /**
     * Initializes the ad controller with the given parameters and callback.
     *
     * @param data     The data used to render the ad.
     * @param listener Listener for receiving ad events.
     */
    void initialize(@NotNull R data, @Nullable T listener);

    /**
     * Method to observe the readiness of the ad.
     *
     * @return A flow that emits a boolean value indicating whether the ad is ready to be used.
     */
    @NotNull
    C_2<Boolean> observeReady();
}
