/*
 * Callback that AppThemeContent stores on its scope. Invoking it calls AppThemeContent again with
 * the captured darkTheme and content and with the composer it is given.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme;

import androidx.compose.runtime.f_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import app.util3.AppHelpers;

public final class ThemeContentLambda implements Function2 {
   public final boolean darkTheme;
   public final ComposableLambdaImpl content;

   public ThemeContentLambda(boolean darkTheme, ComposableLambdaImpl content, int changed) {
      this.darkTheme = darkTheme;
      this.content = content;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // The flags come from AppHelpers.spreadBits(49) on every call, not from the incoming second
      // argument.
      AppTheme.AppThemeContent(this.darkTheme, this.content, (f_2) composer, AppHelpers.spreadBits(49));
      return Unit.INSTANCE;
   }
}
