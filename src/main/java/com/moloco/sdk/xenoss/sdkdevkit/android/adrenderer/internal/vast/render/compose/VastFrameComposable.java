/*
 * Singleton two-argument function that returns the content lambda built by
 * VastLinearAdKt.adContentWithPadding, called with two nulls. It makes matching r and E calls on
 * the composer around that call.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class VastFrameComposable implements kotlin.jvm.functions.Function2 {
  public static final VastFrameComposable INSTANCE = new VastFrameComposable();

  @Override
  public final Object invoke(Object obj, Object obj2) {
    androidx.compose.runtime.f_2 composer = (androidx.compose.runtime.f_2) obj;
    ((Number) obj2).intValue();
    composer.r(1429360638);
    ComposableLambdaImpl content = VastLinearAdKt.adContentWithPadding(null, null, composer, 3);
    composer.E();
    return content;
  }
}
