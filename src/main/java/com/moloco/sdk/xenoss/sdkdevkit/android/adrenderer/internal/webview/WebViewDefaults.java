/*
 * A shared singleton lambda that builds a ComposableLambdaImpl from
 * UnlockOpHandler.createPlaceholder, inside an r/E pair keyed by a fixed constant. It passes null
 * and zero arguments plus 255, and returns the result itself, where the sibling lambdas return
 * bf.o_2.a.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.UnlockOpHandler;

public final class WebViewDefaults implements kotlin.jvm.functions.Function2 {
    public static final WebViewDefaults INSTANCE = new WebViewDefaults();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.f_2 composer = (androidx.compose.runtime.f_2) composerArg;
        ((Number) changedArg).intValue();
        // This r is matched by the E after createPlaceholder. The pair must stay balanced, as in
        // every lambda in this package that calls r.
        composer.r(-349315014);
        ComposableLambdaImpl placeholder = UnlockOpHandler.createPlaceholder(null, null, 0L, 0L, 0L, null, null, composer, 255);
        composer.E();
        // The placeholder is returned, so callers receive it as the lambda's result.
        return placeholder;
    }
}
