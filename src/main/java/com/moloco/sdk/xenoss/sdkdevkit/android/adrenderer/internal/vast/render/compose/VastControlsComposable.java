/*
 * Singleton two-argument function that returns the skip-button content lambda from
 * SkipButtonKt.skipButton, called with null and zero arguments. It calls r on the composer before
 * the build and E after it.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class VastControlsComposable implements kotlin.jvm.functions.Function2 {
  public static final VastControlsComposable INSTANCE = new VastControlsComposable();

  @Override
  public final Object invoke(Object obj, Object obj2) {
    androidx.compose.runtime.f_2 composer = (androidx.compose.runtime.f_2) obj;
    ((Number) obj2).intValue();
    composer.r(-810694173);
    ComposableLambdaImpl content = SkipButtonKt.skipButton(null, null, 0L, 0L, 0L, null, null, composer, 255);
    composer.E();
    return content;
  }
}
