/*
 * Two-argument function that holds every argument of VastComposables.renderAdScreen so the same
 * call can be repeated with a new composer. The constructor only stores the fifteen values. invoke
 * forwards all of them in a fixed order and derives only the next-to-last argument, from
 * contentId.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdViewModel;

/**
 * Recomposition entry that re-invokes the ad screen composable with the captured arguments.
 */
public final class VastRenderInvoker implements kotlin.jvm.functions.Function2 {
  public final androidx.compose.ui.g_2 modifier;
  /**
   * Forwarded unchanged as the last argument of renderAdScreen.
   */
  public final int layoutFlags;
  public final PlayerCallbacks overlayContent;
  public final of.u_2 onVisibility;
  public final of.u_2 frameContent;

  public final long timestamp;
  /**
   * Flag value from the first call; it is not forwarded directly but passed through K after its
   * low bit is set.
   */
  public final int contentId;

  public final of.u_2 contentRenderer;

  public final of.c_2 onAction;

  public final of.c_2 onEvent;
  public final of.c_2 onError;

  public final of.s_2 onPlayToggle;

  public final of.t_2 onStateChange;
  public final ViewVisibilityTracker2 adRenderState;
  public final AdViewModel adModel;


  public VastRenderInvoker(AdViewModel adModel, androidx.compose.ui.g_2 modifier, long timestamp, of.u_2 contentRenderer, of.c_2 onAction, of.c_2 onEvent, of.c_2 onError, of.u_2 onVisibility, PlayerCallbacks overlayContent, of.s_2 onPlayToggle, of.t_2 onStateChange, of.u_2 frameContent, ViewVisibilityTracker2 adRenderState, int contentId, int layoutFlags) {
    this.adModel = adModel;
    this.modifier = modifier;
    this.timestamp = timestamp;
    this.contentRenderer = contentRenderer;
    this.onAction = onAction;
    this.onEvent = onEvent;
    this.onError = onError;
    this.onVisibility = onVisibility;
    this.overlayContent = overlayContent;
    this.onPlayToggle = onPlayToggle;
    this.onStateChange = onStateChange;
    this.frameContent = frameContent;
    this.adRenderState = adRenderState;
    this.contentId = contentId;
    this.layoutFlags = layoutFlags;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    androidx.compose.runtime.f_2 composer = (androidx.compose.runtime.f_2) obj;
    ((Integer) obj2).intValue();
    // Setting the low bit first means contentId 0 and contentId 1 both reach K as 1; the result
    // takes the place of contentId in the forwarded call.
    int i = Dc.a_2.K(contentId | 1);
    ViewVisibilityTracker2 visibilityTracker = adRenderState;
    int i2 = layoutFlags;
    // Argument order must match renderAdScreen's parameters exactly, with the tracker, then the
    // composer, then the two flag values following frameContent.
    VastComposables.renderAdScreen(adModel, modifier, timestamp, contentRenderer, onAction, onEvent, onError, onVisibility, overlayContent, onPlayToggle, onStateChange, frameContent, visibilityTracker, composer, i, i2);
    return bf.o_2.a;
  }
}
