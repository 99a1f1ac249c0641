/*
 * Renders one ad web view from inside a Compose body. Each full invocation walks four composer
 * groups, each bracketed by composer.r with a fixed integer key and composer.E, then calls
 * StoragePaths.render with the results and the stored callbacks. The observer is built once, and
 * the flow comes from observer.observe and is rebuilt when composer.F flags a different web view.
 * The visibility state is seeded from the flow's current value, and the effect b$c$a$a, rebuilt
 * when composer.u flags a different visible flow, is given to B_2.c. Invocations that meet the
 * skip condition touch none of this.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import androidx.compose.runtime.B0_2;
import androidx.compose.runtime.B_2;
import androidx.compose.runtime.S_2;
import androidx.compose.runtime.f_2$a_2$a;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.WebViewClientFactory;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdViewRenderer;

/**
 * All eleven fields are set once in the constructor and read again on each invocation, so one
 * instance always renders the same web view and settings.
 */
public final class WebViewContent2 implements kotlin.jvm.functions.Function2 {

    public final WebView webView;

    public final kotlinx.coroutines.flow.s_2<Boolean> visible;

    public final int index;

    public final kotlin.jvm.functions.Function1<com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEvents.Interaction.ButtonState, bf.o_2> onMessage;

    public final kotlin.jvm.functions.Function0<bf.o_2> onLoaded;

    public final kotlin.jvm.functions.Function0<bf.o_2> onError;

    /**
     * Forwarded unchanged to render; nothing here checks its sign or units.
     */
    public final long timeoutMillis;

    /**
     * Called on every full pass with the composer and 0; its result becomes render's content
     * argument.
     */
    public final kotlin.jvm.functions.Function2<androidx.compose.runtime.f_2, Integer, 
    
     of.c_2<androidx.compose.foundation.layout.e_2, 
    
    Boolean,
     Boolean,
     kotlin.jvm.functions.Function0<bf.o_2>,
     kotlin.jvm.functions.Function1<? super com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEvents.Interaction.ButtonState, bf.o_2>, 
    
    Boolean,
   
    bf.h_2, 
    
    bf.h_2,
     kotlin.jvm.functions.Function0<bf.o_2>,
     androidx.compose.runtime.f_2, 
    
    Integer, bf.o_2>> content;

    public final AdViewRenderer renderParams;

    /**
     * Only its float field a is read, and it is passed to render as the size.
     */
    public final a0.g_2 dimens;

    public final boolean enabled;

    /**
     * Stores each argument as given with no null checks; the casts on onMessage and content only
     * drop the wildcard bounds and check nothing at runtime.
     */
    public WebViewContent2(WebView webView, kotlinx.coroutines.flow.s_2<Boolean> visible, int index, kotlin.jvm.functions.Function1<? super com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEvents.Interaction.ButtonState, bf.o_2> onMessage, kotlin.jvm.functions.Function0<bf.o_2> onLoaded, kotlin.jvm.functions.Function0<bf.o_2> onError, long timeoutMillis, kotlin.jvm.functions.Function2<? super androidx.compose.runtime.f_2, ? super Integer, ? extends of.c_2<? super androidx.compose.foundation.layout.e_2, 
    
    ? super Boolean,
     ? super Boolean,
     ? super kotlin.jvm.functions.Function0<bf.o_2>,
     ? super kotlin.jvm.functions.Function1<? super com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEvents.Interaction.ButtonState, bf.o_2>, 
    
    ? super Boolean,
   
    ? super bf.h_2, 
    
    ? super bf.h_2,
     ? super kotlin.jvm.functions.Function0<bf.o_2>,
     ? super androidx.compose.runtime.f_2, 
    
    ? super Integer, bf.o_2>> content, AdViewRenderer renderParams, a0.g_2 dimens, boolean enabled) {
        this.webView = webView;
        this.visible = visible;
        this.index = index;
        this.onMessage = (kotlin.jvm.functions.Function1<com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEvents.Interaction.ButtonState, bf.o_2>) onMessage;
        this.onLoaded = onLoaded;
        this.onError = onError;
        this.timeoutMillis = timeoutMillis;
        this.content = (kotlin.jvm.functions.Function2<androidx.compose.runtime.f_2, Integer, of.c_2<androidx.compose.foundation.layout.e_2, 
    
    Boolean,
     Boolean,
     kotlin.jvm.functions.Function0<bf.o_2>,
     kotlin.jvm.functions.Function1<? super com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEvents.Interaction.ButtonState, bf.o_2>, 
    
    Boolean,
   
    bf.h_2, 
    
    bf.h_2,
     kotlin.jvm.functions.Function0<bf.o_2>,
     androidx.compose.runtime.f_2, 
    
    Integer, bf.o_2>>) (kotlin.jvm.functions.Function2) content;
        this.renderParams = renderParams;
        this.dimens = dimens;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        androidx.compose.runtime.f_2 composer = (androidx.compose.runtime.f_2) composerObject;
        // Example: a flag of 6 gives 6 & 3 = 2, so if composer.g() also returns true, only
        // composer.z() runs; a flag of 0 or 1 always takes the full path.
        if ((((Number) changedObject).intValue() & 3) == 2 && composer.g()) {
            composer.z();
        } else {
            // Remembered observer instance
            composer.r(1335699884);
            Object observerObject = composer.s();
            f_2$a_2$a empty = androidx.compose.runtime.f_2.a_2.a;
            // When composer.s() hands back the empty sentinel, a WebViewClientFactory is created
            // and passed to composer.n; any other value is reused as the observer.
            if (observerObject == empty) {
                bf.e_2 serviceLocator = com.moloco.sdk.service_locator.ServiceLocator.instance;
                observerObject = new WebViewClientFactory();
                composer.n(observerObject);
            }
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.WebViewObserver observer = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.WebViewObserver) observerObject;
            composer.E();
            // Flow observed from the web view, recreated when the web view changes
            composer.r(1335704710);
            WebView currentWebView = this.webView;
            boolean webViewChanged = composer.F(currentWebView);
            Object flowObject = composer.s();
            // Either condition calls observe again with currentWebView; otherwise the flow stored
            // earlier is reused.
            if (webViewChanged || flowObject == empty) {
                flowObject = observer.observe(currentWebView);
                composer.n(flowObject);
            }
            kotlinx.coroutines.flow.d_2 webViewFlow = (kotlinx.coroutines.flow.d_2) flowObject;
            composer.E();
            // Local state seeded with the current visibility
            composer.r(1335709359);
            Object stateObject = composer.s();
            kotlinx.coroutines.flow.s_2<Boolean> visibleFlow = this.visible;
            if (stateObject == empty) {
                // The seed comes from visibleFlow.getValue() only when the slot is empty; later
                // values of the flow do not re-seed it here.
                stateObject = B0_2.c(visibleFlow.getValue(), androidx.compose.runtime.o_2.c);
                composer.n(stateObject);
            }
            S_2 visibleState = (S_2) stateObject;
            composer.E();
            bf.o_2 effectKey = bf.o_2.a;
            // Effect that keeps the local state in sync with the visibility flow
            composer.r(1335713196);
            boolean visibleChanged = composer.u(visibleFlow);
            Object effectObject = composer.s();
            // The new b$c$a$a captures visibleState and visibleFlow, with null as its third
            // argument; an unchanged flow with a filled slot reuses the stored effect object.
            if (visibleChanged || effectObject == empty) {
                effectObject = new b$c$a$a(visibleState, visibleFlow, null);
                composer.n(effectObject);
            }
            kotlin.jvm.functions.Function2 effect = (kotlin.jvm.functions.Function2) effectObject;
            composer.E();
            // effectKey is the constant bf.o_2.a, so the key passed to B_2.c is the same on every
            // pass.
            B_2.c(composer, effectKey, effect);
            Integer changed = 0;
            of.c_2 contentLambda = this.content.invoke(composer, changed);
            float size = this.dimens.a;
            boolean enabledValue = this.enabled;
            // render receives visibleState rather than the visible flow, null as its seventh
            // argument, webViewFlow near the end and 384 as its final flag.
            StoragePaths.render(this.webView, this.index, visibleState, this.onMessage, this.onLoaded, this.onError, null, this.timeoutMillis, contentLambda, this.renderParams, size, enabledValue, webViewFlow, composer, 384);
        }
        return bf.o_2.a;
    }
}
