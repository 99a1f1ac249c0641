package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * The view is passed on each call, so one tracker can observe several views.
 */
public interface ViewVisibilityTracker2 {

    /**
     * Observes whether the given [target] view is visible.
     *
     * @param target The view to check the visibility of.
     * @return A flow that emits `true` when visible and `false` when not visible.
     */
    @NotNull
    kotlinx.coroutines.flow.d_2<Boolean> observeVisibility(@NotNull View target);



}
