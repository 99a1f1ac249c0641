/*
 * Singleton two-argument function that returns the overlay-bar content lambda, which
 * OverlayBar.create builds from null and zero arguments. It calls r before the build and E after
 * it on the composer, so the two calls stay balanced.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.OverlayBar;

public final class VastOverlayComposable implements kotlin.jvm.functions.Function2 {
  public static final VastOverlayComposable INSTANCE = new VastOverlayComposable();

  @Override
  public final Object invoke(Object obj, Object obj2) {
    androidx.compose.runtime.f_2 composer = (androidx.compose.runtime.f_2) obj;
    ((Number) obj2).intValue();
    composer.r(1728711458);
    ComposableLambdaImpl content = OverlayBar.create(null, null, 0L, 0L, 0L, null, null, composer, 255);
    composer.E();
    return content;
  }
}
