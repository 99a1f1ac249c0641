package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

import androidx.compose.runtime.f_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/**
 * Composable content that draws nothing.
 */
public final class VastEmptyContentLambda implements Function2 {
   public VastEmptyContentLambda() {
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      f_2 currentComposer = (f_2) composer;
      // Nothing to draw; only skip the group when the composer allows it
      if ((((Number) changed).intValue() & 3) == 2 && currentComposer.g()) {
         currentComposer.z();
      }
      return Unit.INSTANCE;
   }
}
