/*
 * Singleton two-argument function that builds the close-button content. It uses equal padding of
 * UiConstants.spacing on all four sides, a color read from the composition local ColorsKt.a, and a
 * string resource taken from the current Context. All three are handed to an UnlockOpHandler,
 * which is wrapped by a_2.b under a fixed key.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import android.content.Context;

import androidx.compose.material.ColorsKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.UiConstants;

public final class VastCloseButtonComposable implements kotlin.jvm.functions.Function2 {
  public static final VastCloseButtonComposable INSTANCE = new VastCloseButtonComposable();

  @Override
  public final Object invoke(Object obj, Object obj2) {
    androidx.compose.runtime.f_2 composer = (androidx.compose.runtime.f_2) obj;
    ((Number) obj2).intValue();
    composer.r(1097958176);
    composer.r(-926425258);
    androidx.compose.foundation.layout.t_2 padding = new androidx.compose.foundation.layout.t_2(UiConstants.spacing, UiConstants.spacing, UiConstants.spacing, UiConstants.spacing);
    long color = ((androidx.compose.material.d_2) composer.j(ColorsKt.a)).b();
    composer.j(AndroidCompositionLocals_androidKt.a);
    ComposableLambdaImpl content = androidx.compose.runtime.internal.a_2.b(composer, 432764356, new UnlockOpHandler(padding, ((Context) composer.j(AndroidCompositionLocals_androidKt.b)).getResources().getString(2131886356), color));
    // The two nested r calls made earlier are closed by these two E calls before returning,
    // keeping the calls balanced.
    composer.E();
    composer.E();
    return content;
  }
}
