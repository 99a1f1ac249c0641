/*
 * Replays an ImageResourceContent.render call for a stored image resource and modifier whenever
 * Compose invokes it. The stored default flags are forwarded as given, and the changed flags are
 * derived from the stored ones with the lowest bit set.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import androidx.compose.runtime.Composer;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastUiState;
import kotlin.Unit;
import functions.BiFunction;
import app.util3.AppHelpers;

public final class ModifiedRenderLambda implements BiFunction {
    public final androidx.compose.ui.g_2 modifier;
    public final VastUiState.ImageResource state;
    public final int changedFlags;
    /**
     * Passed to render untouched, unlike changedFlags.
     */
    public final int defaultFlags;
    public ModifiedRenderLambda(VastUiState.ImageResource imageResource, androidx.compose.ui.g_2 modifier, int changedFlags, int defaultFlags) {
        this.state = imageResource;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int changedInstance = AppHelpers.spreadBits(changedFlags | 1);
        ImageResourceContent.render(state, modifier, composer, changedInstance, defaultFlags);
        return Unit.INSTANCE;
    }
}
