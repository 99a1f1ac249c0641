/*
 * Singleton Function2 that supplies the default MRAID ad content. Given a Composer, it calls
 * UnlockOpHandler.defaultContent with null and zero arguments between composer.r and composer.E,
 * then returns the resulting lambda.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.UnlockOpHandler;

import kotlin.jvm.functions.Function2;

public final class MraidContentComposable implements Function2 {
    /**
     * MraidState.contentComposable points here by default.
     */
    public static final MraidContentComposable INSTANCE = new MraidContentComposable();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        composer.r(-1525839088);
        ComposableLambdaImpl content = UnlockOpHandler.defaultContent(null, null, 0L, 0L, 0L, null, null, composer, 255);
        composer.E();
        return content;
    }
}
