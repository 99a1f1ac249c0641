/*
 * Wraps one call to FlagContent.render in a two-argument function: the constructor captures the
 * flag, the progress state, the modifier and the long value, and invoke replays them with the
 * composer it is given.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ProgressState2;
import kotlin.jvm.functions.Function2;
import app.util3.AppHelpers;

public final class FlagRenderLambda implements Function2 {
    public final boolean muted;
    public final androidx.compose.ui.g_2 modifier;
    public final ProgressState2 state;
    public final long value;

    public FlagRenderLambda(boolean muted, ProgressState2 progressState, androidx.compose.ui.g_2 modifier, long value, int changed) {
        this.muted = muted;
        this.state = progressState;
        this.modifier = modifier;
        this.value = value;
    }

    @Override // of.BiFunction
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.f_2 composer = (androidx.compose.runtime.f_2) composerArg;
        ((Integer) changedArg).intValue();
        // The final argument comes from the constant 1 alone, so neither changedArg nor the
        // constructor's changed parameter affects it.
        int i = AppHelpers.spreadBits(1);
        FlagContent.render(muted, state, modifier, value, composer, i);
        return kotlin.Unit.INSTANCE;
    }
}
