package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdError;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdLoadErrorCode;

import kotlinx.coroutines.flow.C_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interface for loading ads and checking if they are ready to be shown.
 */
public interface AdLoader {

    /**
     * Listener for loading events.
     * Contains callbacks for loading and showing errors.
     */
    interface LoadCallback {

        /**
         * Called when the ad has been successfully loaded and is ready to be shown.
         */
        void onLoaded();

        /**
         * Called when an error occurs during the loading process.
         *
         * @param error The error that occurred.
         */
        void onLoadError(@NotNull AdError error);

        /**
         * Called when an error occurs during the showing process.
         *
         * @param error The error that occurred.
         */
        void onShowError(@NotNull AdLoadErrorCode error);
    }

    /**
     * Method used to load an ad.
     *
     * @param timeoutMillis The timeout for the ad loading process in milliseconds.
     * @param callback      Callback to be notified of loading and showing events.
     *                      If null, no callback will be invoked.
     */
    void load(
            long timeoutMillis,
            @Nullable LoadCallback callback
    );

    /**
     * Method to get the ready state of the ad.
     *
     * @return True if the ad is ready to be shown, false otherwise.
     */
    @NotNull
    C_2<Boolean> isLoaded();
}
