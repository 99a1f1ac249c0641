/*
 * Stateless Function2 reached through one shared instance; invoking it with a composer and an int
 * returns content built by UnlockOpHandler.createContent.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.UnlockOpHandler;

public final class BannerComposable implements kotlin.jvm.functions.Function2 {
    public static final BannerComposable instance = new BannerComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.f_2 composer = (androidx.compose.runtime.f_2) obj;
        ((Number) obj2).intValue();
        composer.r(48977993);
        // Every setting is passed as null or 0 and the last argument is 255, so the composer is
        // the only real input here.
        ComposableLambdaImpl content = UnlockOpHandler.createContent(null, null, 0L, 0L, 0L, null, null, composer, 255);
        composer.E();
        return content;
    }
}
