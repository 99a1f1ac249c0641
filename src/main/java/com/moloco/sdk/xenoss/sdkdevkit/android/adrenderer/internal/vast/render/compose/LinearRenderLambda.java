/*
 * Captures the nine inputs of LinearContent.render and forwards them, plus the composer, when
 * invoke runs. Field names differ from constructor names (transition is stored as state), but each
 * value is passed in the same slot it was received in.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearRenderContract;
import kotlin.jvm.functions.Function2;
import of.Callback;
import of.Callback3;
import of.Callback4;
import of.Callback5;
import app.util3.AppHelpers;

public final class LinearRenderLambda implements Function2 {
    public final LinearRenderContract state;
    public final Callback viewExit;
    public final androidx.compose.ui.g_2 playPause;
    public final Callback4 skipButton;
    public final Callback5 extraContent;
    public final Callback3 controls;
    public final Callback4 secondaryButton;
    public final ViewVisibilityTracker2 config;
    public final Callback secondaryAction;

    public LinearRenderLambda(LinearRenderContract transition, Callback viewExit, androidx.compose.ui.g_2 playPause, Callback4 skipButton,
            Callback5 extraContent, Callback3 controls, Callback4 secondaryButton, ViewVisibilityTracker2 config,
            Callback secondaryAction, int changed) {
        // Assignments follow the constructor parameters one to one and must stay aligned with the
        // argument order in invoke; two Callback4 fields and two Callback fields share types, so a
        // swap would still compile but reach the wrong parameter of render.
        this.state = transition;
        this.viewExit = viewExit;
        this.playPause = playPause;
        this.skipButton = skipButton;
        this.extraContent = extraContent;
        this.controls = controls;
        this.secondaryButton = secondaryButton;
        this.config = config;
        this.secondaryAction = secondaryAction;
    }

    @Override // of.BiFunction
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.f_2 composer = (androidx.compose.runtime.f_2) composerArg;
        ((Integer) changedArg).intValue();
        // The last argument is derived from the constant 385 alone; changedArg and the
        // constructor's changed value are not consulted.
        int i = AppHelpers.spreadBits(385);
        LinearContent.render(state, viewExit, playPause, skipButton, extraContent, controls, secondaryButton, config, secondaryAction, composer, i);
        return kotlin.Unit.INSTANCE;
    }
}
