/*
 * Singleton two-argument function that builds the progress-bar content lambda, passing nulls and
 * zero for its parameters. It calls r and E on the composer around the build and returns the
 * lambda.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class VastBarComposable implements kotlin.jvm.functions.Function2 {
  public static final VastBarComposable INSTANCE = new VastBarComposable();

  @Override
  public final Object invoke(Object obj, Object obj2) {
    androidx.compose.runtime.f_2 composer = (androidx.compose.runtime.f_2) obj;
    ((Number) obj2).intValue();
    composer.r(-997547230);
    ComposableLambdaImpl content = VastComposables.createProgressBarContent(null, null, 0L, composer, 7);
    composer.E();
    return content;
  }
}
