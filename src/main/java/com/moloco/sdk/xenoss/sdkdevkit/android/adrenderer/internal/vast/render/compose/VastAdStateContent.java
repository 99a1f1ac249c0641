/*
 * Three-argument function that chooses what to draw from the ad model's UiState. Companion state
 * goes to VastScreen.renderVastContent with the close callback. Linear state goes to VastLinearAd
 * with every injected content slot, the visibility tracker and a remembered replay reference.
 * Decoder state goes to VideoController.render with the mute callback. Empty or null state draws
 * nothing. Callbacks come from the optional PlayerCallbacks, and when it is null each one is
 * passed as null. The constructor only stores its arguments, narrowing their wildcard generics
 * with raw casts.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import androidx.compose.foundation.layout.FillElement;

import kotlin.NoWhenBranchMatchedException;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ProgressState2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastUiState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdViewModel;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.VastDecoderContract;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearRenderContract;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.events.interaction.ButtonState;

/**
 * Renders the content matching the current UI state of the ad.
 */
public final class VastAdStateContent implements of.q_2 {
  public final AdViewModel adModel;
  public final of.s_2<androidx.compose.foundation.layout.e_2, Boolean, ProgressState2, androidx.compose.runtime.f_2, Integer, bf.o_2> companionContent;
  public final of.t_2<androidx.compose.foundation.layout.e_2, VastUiState, kotlin.jvm.functions.Function0<bf.o_2>, kotlin.jvm.functions.Function0<bf.o_2>, androidx.compose.runtime.f_2, Integer, bf.o_2> decoratedContent;
  public final of.u_2<androidx.compose.foundation.layout.e_2, Boolean, ProgressState2, kotlin.jvm.functions.Function1<? super Boolean, bf.o_2>, kotlin.jvm.functions.Function0<bf.o_2>, androidx.compose.runtime.f_2, Integer, bf.o_2> endCardContent;
  public final ViewVisibilityTracker2 controller;
  /**
   * May be null; it supplies onClose, onSkip and onMute to the branches of invoke.
   */
  public final PlayerCallbacks actions;
  public final of.u_2<androidx.compose.foundation.layout.e_2, Boolean, Boolean, kotlin.jvm.functions.Function2<? super ButtonState, ? super ButtonState.ButtonAction, bf.o_2>, kotlin.jvm.functions.Function1<? super Boolean, bf.o_2>, androidx.compose.runtime.f_2, Integer, bf.o_2> linearContent;


  public VastAdStateContent(PlayerCallbacks actions, of.u_2<? super androidx.compose.foundation.layout.e_2, ? super Boolean, ? super Boolean, ? super kotlin.jvm.functions.Function2<? super ButtonState, ? super ButtonState.ButtonAction, bf.o_2>, ? super kotlin.jvm.functions.Function1<? super Boolean, bf.o_2>, ? super androidx.compose.runtime.f_2, ? super Integer, bf.o_2> linearContent, of.s_2<? super androidx.compose.foundation.layout.e_2, ? super Boolean, ? super ProgressState2, ? super androidx.compose.runtime.f_2, ? super Integer, bf.o_2> companionContent, of.t_2<? super androidx.compose.foundation.layout.e_2, ? super VastUiState, ? super kotlin.jvm.functions.Function0<bf.o_2>, ? super kotlin.jvm.functions.Function0<bf.o_2>, ? super androidx.compose.runtime.f_2, ? super Integer, bf.o_2> decoratedContent, of.u_2<? super androidx.compose.foundation.layout.e_2, ? super Boolean, ? super ProgressState2, ? super kotlin.jvm.functions.Function1<? super Boolean, bf.o_2>, ? super kotlin.jvm.functions.Function0<bf.o_2>, ? super androidx.compose.runtime.f_2, ? super Integer, bf.o_2> endCardContent, ViewVisibilityTracker2 controller, AdViewModel adModel) {
    this.actions = actions;
    // Raw casts drop the wildcard bounds so the fields can be typed exactly; generic casts are
    // unchecked, so nothing is verified at run time.
    this.linearContent = (of.u_2) linearContent;
    this.companionContent = (of.s_2) companionContent;
    this.decoratedContent = (of.t_2) decoratedContent;
    this.endCardContent = (of.u_2) endCardContent;
    this.controller = controller;
    this.adModel = adModel;
  }

  @Override
  public Object invoke(Object obj, Object obj2, Object obj3) {
    AdViewModel.UiState uiState = (AdViewModel.UiState) obj;
    androidx.compose.runtime.f_2 composer = (androidx.compose.runtime.f_2) obj2;
    int intValue = ((Number) obj3).intValue();
    // If the bits under mask 6 are clear, the flags get 4 when F reports a change for uiState and
    // 2 otherwise. When that value masked with 19 equals 18 and g() is true, the body is skipped
    // through z(). Example: flags 0 with F false gives 2, and 2 & 19 is 2, so the body renders.
    // Flags 16 with F false gives 18, so skipping then depends on g().
    if ((((intValue & 6) == 0 ? intValue | (composer.F(uiState) ? 4 : 2) : intValue) & 19) == 18 && composer.g()) {
      composer.z();
    } else if (uiState instanceof AdViewModel.UiState.CompanionState) {
      composer.r(1864273263);
      VastScreen.renderVastContent(((AdViewModel.UiState.CompanionState) uiState).b, this.actions != null ? this.actions.onClose : null, androidx.compose.foundation.layout.C_2.b, composer, 384);
      composer.E();
    } else if (uiState instanceof AdViewModel.UiState.LinearState) {
      composer.r(1864280980);
      LinearRenderContract linearRenderContract = ((AdViewModel.UiState.LinearState) uiState).b;
      kotlin.jvm.functions.Function0<bf.o_2> onSkip = this.actions != null ? this.actions.onSkip : null;
      FillElement fillElement = androidx.compose.foundation.layout.C_2.b;
      composer.r(1864292587);
      // Function reference on the ad model, created again only when the model changes.
      boolean changed = composer.u(this.adModel);
      Object remembered = composer.s();
      // A new reference is created when u reports the model changed or when the slot still holds
      // the sentinel a_2.a. It is then stored with n so that later passes reuse it.
      if (changed || remembered == androidx.compose.runtime.f_2.a_2.a) {
        remembered = new ReplayFunctionReference(this.adModel);
        composer.n(remembered);
      }
      composer.E();
      // This is the only branch that receives all four content slots and the tracker; the
      // remembered object is cast to Function0 here.
      VastLinearAdKt.VastLinearAd(linearRenderContract, onSkip, fillElement, this.linearContent, this.companionContent, this.decoratedContent, this.endCardContent, this.controller, (kotlin.jvm.functions.Function0) remembered, composer, 384);
      composer.E();
    } else if (uiState instanceof AdViewModel.UiState.DecoderState) {
      composer.r(1864295522);
      VastDecoderContract vastDecoderContract = ((AdViewModel.UiState.DecoderState) uiState).b;
      // Of the content slots, only decoratedContent reaches the decoder view.
      VideoController.render(vastDecoderContract, this.actions != null ? this.actions.onMute : null, this.decoratedContent, androidx.compose.foundation.layout.C_2.b, composer, 3072);
      composer.E();
    } else if (uiState instanceof AdViewModel.UiState.EmptyState) {
      composer.r(1958861182);
      composer.E();
    } else {
      // A non-null state of any other subtype balances r with E and then throws
      // NoWhenBranchMatchedException. A null state renders nothing under its own key.
      if (uiState != null) {
        composer.r(1864272034);
        composer.E();
        throw new NoWhenBranchMatchedException();
      }
      composer.r(1958899498);
      composer.E();
    }
    return bf.o_2.a;
  }
}
