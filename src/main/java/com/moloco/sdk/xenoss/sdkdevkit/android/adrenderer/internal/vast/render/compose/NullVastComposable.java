/*
 * Singleton two-argument function that calls r with a fixed key and then the matching E on the
 * first argument. It produces null, so the caller gets no content.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

/**
 * Provides no content: always returns null.
 */
public final class NullVastComposable implements kotlin.jvm.functions.Function2 {
  public static final NullVastComposable INSTANCE = new NullVastComposable();


  @Override
  public final Object invoke(Object obj, Object obj2) {
    androidx.compose.runtime.f_2 composer = (androidx.compose.runtime.f_2) obj;
    ((Number) obj2).intValue();
    composer.r(-57236995);
    composer.E();
    return null;
  }
}
