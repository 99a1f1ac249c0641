package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

import android.view.View;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interface for rendering ads as Compose UI.
 */
public interface AdViewRenderer {

    /**
     * Renders the given composable content into the ad view.
     *
     * @param content The composable content to be rendered in the ad view.
     * @param composer The composer instance used to manage the composition.
     * @param changed A bitmask of flags indicating which inputs to the composable have changed.
     */
    void renderContent(@NotNull ComposableLambdaImpl content, @Nullable androidx.compose.runtime.f_2 composer, int changed);

    /**
     * Method used to attach the view to the ad renderer.
     *
     * @param view The view to be attached to the ad renderer.
     */
    void attachView(@NotNull View view);
}
