/*
 * Singleton two-argument function that builds the mute-button content lambda with every parameter
 * left at its default and returns it. It calls r with a fixed key on the composer before the build
 * and E after it.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class DefaultVastComposable implements kotlin.jvm.functions.Function2 {
  public static final DefaultVastComposable INSTANCE = new DefaultVastComposable();

  @Override
  public final Object invoke(Object obj, Object obj2) {
    androidx.compose.runtime.f_2 composer = (androidx.compose.runtime.f_2) obj;
    ((Number) obj2).intValue();
    composer.r(1761408483);
    ComposableLambdaImpl content = VastComposables.createMuteButtonContent(0L, 0L, 0L, null, null, 0L, null, null, composer, 1023);
    composer.E();
    return content;
  }
}
