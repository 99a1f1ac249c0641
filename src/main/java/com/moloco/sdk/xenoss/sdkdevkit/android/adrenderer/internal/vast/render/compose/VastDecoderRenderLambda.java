/*
 * Captures the decoder model, two callbacks and a modifier, and replays them into
 * DecoderAdContent.render whenever invoke is handed a composer, so the same rendering can run
 * again with identical inputs.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.VastDecoderContract;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import of.Callback;
import of.Callback3;
import app.util3.AppHelpers;

public final class VastDecoderRenderLambda implements Function2 {
    public final VastDecoderContract model;
    public final Callback callback;
    public final Callback3 listener;
    public final androidx.compose.ui.g_2 modifier;
    public final int changed;

    public VastDecoderRenderLambda(VastDecoderContract vastDecoderContract, Callback callback, Callback3 listener,
            androidx.compose.ui.g_2 modifier, int changed) {
        this.model = vastDecoderContract;
        this.callback = callback;
        this.listener = listener;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // of.BiFunction
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.f_2 composer = (androidx.compose.runtime.f_2) composerArg;
        ((Integer) changedArg).intValue();
        // changed | 1 always sets the lowest bit before spreadBits runs: changed 0 gives
        // spreadBits(1) and changed 4 gives spreadBits(5). The boxed changedArg is unboxed, but
        // its value is unused.
        int i = AppHelpers.spreadBits(changed | 1);
        DecoderAdContent.render(model, callback, listener, modifier, composer, i);
        return kotlin.Unit.INSTANCE;
    }
}
