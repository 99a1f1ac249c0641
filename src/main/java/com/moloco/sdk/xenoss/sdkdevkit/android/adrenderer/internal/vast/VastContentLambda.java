/*
 * Composable callback that captures an Activity, an AdPlayer, a ComposeViewFactory overlay and an
 * AdEnvironment. On each invoke it forwards them, with the composer it receives, to
 * OffsetFactory.render.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

import android.app.Activity;

import androidx.compose.runtime.f_2;

import adview.OffsetFactory;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdEnvironment;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdPlayer;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.ComposeViewFactory;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import app.util3.AppHelpers;

public final class VastContentLambda implements Function2 {
   public final Activity activity;
   public final AdPlayer adPlayer;
   public final ComposeViewFactory adOverlay;
   public final AdEnvironment environment;

   public VastContentLambda(Activity activity, AdPlayer adPlayer, ComposeViewFactory adOverlay,
         AdEnvironment environment, int changed) {
      this.activity = activity;
      this.adPlayer = adPlayer;
      this.adOverlay = adOverlay;
      this.environment = environment;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // The composer is cast to f_2, so any other type throws ClassCastException. The flags passed
      // are always AppHelpers.spreadBits(0 | 1), which is spreadBits(1), whatever the second
      // argument holds.
      OffsetFactory.render(this.activity, this.adPlayer, this.adOverlay, this.environment, (f_2) composer, AppHelpers.spreadBits(0 | 1));
      return Unit.INSTANCE;
   }
}
