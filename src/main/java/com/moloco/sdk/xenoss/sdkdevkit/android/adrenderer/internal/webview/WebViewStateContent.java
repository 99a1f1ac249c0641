/*
 * Composable content that switches on an AdViewModel.AdState. Loading, Idle and null states render
 * nothing. A Companion state renders CompanionContent for its ad, and a Web state hosts an Android
 * view built by a remembered CloseButtonViewFactory. The factory captures the eight constructor
 * fields and is rebuilt only when one of the checks on those fields returns true or the slot holds
 * f_2.a_2.a. Each branch brackets its work with composer.r and composer.E, using its own constant.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import androidx.compose.foundation.layout.C_2;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdEnvironment;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdViewModel;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.CompanionContent;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEvents;

import kotlin.NoWhenBranchMatchedException;

public final class WebViewStateContent implements of.q_2 {
    public final ComposeViewFactory viewFactory;
    public final WebView webView;
    public final int flags;
    public final kotlinx.coroutines.flow.s_2<Boolean> visibleState;
    public final kotlin.jvm.functions.Function1<UserEvents.Interaction.ButtonState, bf.o_2> onStateChange;
    public final kotlin.jvm.functions.Function0<bf.o_2> onStart;
    public final kotlin.jvm.functions.Function0<bf.o_2> onFinish;
    public final AdEnvironment environment;

    public WebViewStateContent(int flags, WebView webView, ComposeViewFactory viewFactory, AdEnvironment environment, kotlinx.coroutines.flow.s_2 visibleState, kotlin.jvm.functions.Function0 onStart, kotlin.jvm.functions.Function0 onFinish, kotlin.jvm.functions.Function1 onStateChange) {
        this.viewFactory = viewFactory;
        this.webView = webView;
        this.flags = flags;
        this.visibleState = visibleState;
        this.onStateChange = onStateChange;
        this.onStart = onStart;
        this.onFinish = onFinish;
        this.environment = environment;
    }

    @Override
    public final Object invoke(Object stateArg, Object composerArg, Object changedArg) {
        AdViewModel.AdState state = (AdViewModel.AdState) stateArg;
        androidx.compose.runtime.f_2 composer = (androidx.compose.runtime.f_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        // If neither bit 2 nor bit 4 is set, one of them is added based on composer.F(state): true
        // adds 4, false adds 2. For example, changed = 0 with F false becomes 2.
        if ((changed & 6) == 0) {
            changed |= composer.F(state) ? 4 : 2;
        }

        // Mask 19 keeps bits 1, 2 and 16. Only the pattern 18 (bits 2 and 16 set, bit 1 clear)
        // lets g() decide to call z() instead of rendering; for example, changed = 16 with F false
        // becomes 18.
        if ((changed & 19) == 18 && composer.g()) {
            composer.z();
        } else if (state instanceof AdViewModel.AdState.Loading) {
            composer.r(1827067735);
            composer.E();
        } else if (state instanceof AdViewModel.AdState.Idle) {
            composer.r(1827130231);
            composer.E();
        } else if (state instanceof AdViewModel.AdState.Companion) {
            composer.r(-1880720211);
            // The ad is taken from the Companion state. The remaining arguments are fixed values.
            CompanionContent.render(((AdViewModel.AdState.Companion) state).ad, null, null, C_2.b, composer, 3504);
            composer.E();
        } else if (state instanceof AdViewModel.AdState.Web) {
            composer.r(-1880710707);
            // This is a nested group: this r is closed by the first E after the remembered value,
            // and the outer r by the E after the AndroidView call.
            composer.r(-1880709272);
            // Every captured field feeds the check, so a change in any one of the eight rebuilds
            // the factory. The results are combined with |=, which does not short-circuit, so all
            // eight checks run on every pass.
            boolean invalidate = composer.F(this.viewFactory);
            invalidate |= composer.u(webView);
            invalidate |= composer.c(flags);
            invalidate |= composer.u(visibleState);
            invalidate |= composer.F(onStateChange);
            invalidate |= composer.F(onStart);
            invalidate |= composer.F(onFinish);
            invalidate |= composer.u(environment);
            Object rememberedValue = composer.s();
            // A rebuild also happens when the slot holds the f_2.a_2.a object, compared by
            // identity.
            if (invalidate || rememberedValue == androidx.compose.runtime.f_2.a_2.a) {
                // The locals copy the fields, so the factory receives the same values that were
                // just checked.
                kotlin.jvm.functions.Function1<UserEvents.Interaction.ButtonState, bf.o_2> onStateChange = this.onStateChange;
                AdEnvironment environment = this.environment;
                ComposeViewFactory viewFactory = this.viewFactory;
                WebView webView = this.webView;
                int flags = this.flags;
                kotlinx.coroutines.flow.s_2<Boolean> visibleState = this.visibleState;
                kotlin.jvm.functions.Function0<bf.o_2> onStart = this.onStart;
                kotlin.jvm.functions.Function0<bf.o_2> onFinish = this.onFinish;
                rememberedValue = new CloseButtonViewFactory(flags, webView, viewFactory, environment, visibleState, onStart, onFinish, onStateChange);
                composer.n(rememberedValue);
            }

            // The slot value is cast to Function1. Whatever was remembered there must implement
            // it, or a ClassCastException is thrown.
            kotlin.jvm.functions.Function1 view = (kotlin.jvm.functions.Function1) rememberedValue;
            composer.E();
            AndroidView_androidKt.a(view, null, null, composer, 0, 6);
            composer.E();
        } else {
            // A non-null state of any other AdState subtype closes its group and then throws
            // NoWhenBranchMatchedException. A null state instead falls through to the final empty
            // group.
            if (state != null) {
                composer.r(-1880725732);
                composer.E();
                throw new NoWhenBranchMatchedException();
            }

            composer.r(1828380771);
            composer.E();
        }

        return bf.o_2.a;
    }
}
