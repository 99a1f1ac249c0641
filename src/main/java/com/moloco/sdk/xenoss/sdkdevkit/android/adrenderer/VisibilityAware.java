package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

import kotlinx.coroutines.flow.C_2;

import org.jetbrains.annotations.NotNull;

/**
 * Exposes whether the view is visible on the screen.
 */
public interface VisibilityAware {
    /**
     * Observes the visibility of the view.
     * @return A flow of boolean values indicating whether the view is visible.
     *         `true` if the view is visible, `false` if it is not visible.
     */
    @NotNull
    C_2<Boolean> observeVisible();
}
