/*
 * Replays HtmlResourceContent.render for a stored HTML resource and modifier whenever Compose
 * invokes it. The caller's changed value is discarded and spreadBits of 1 is passed as the changed
 * flags.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import androidx.compose.runtime.Composer;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastUiState;
import kotlin.Unit;
import functions.BiFunction;
import app.util3.AppHelpers;

public final class RenderContentLambda implements BiFunction {
    public final androidx.compose.ui.g_2 modifier;
    public final VastUiState.HtmlResource content;

    /**
     * The flags argument is not kept, so every invoke uses the same fixed flag whatever value was
     * passed here.
     */
    public RenderContentLambda(VastUiState.HtmlResource htmlResource, androidx.compose.ui.g_2 modifier, int flags) {
        this.content = htmlResource;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int changedInstance = AppHelpers.spreadBits(1);
        HtmlResourceContent.render(this.content, this.modifier, composer, changedInstance);
        return Unit.INSTANCE;
    }
}
