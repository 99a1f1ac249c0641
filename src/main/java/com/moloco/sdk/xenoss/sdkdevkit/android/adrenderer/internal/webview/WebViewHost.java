/*
 * Puts the web view content under the app theme. Each full invocation builds a fresh
 * WebViewContent2 from all eleven stored fields, in the same order. It wraps that instance with
 * androidx.compose.runtime.internal.a_2.b under the fixed key -101529568 and passes it to
 * AppTheme.AppThemeContent with false and 48. It keeps no cached values of its own, so every
 * callback and setting reaching WebViewContent2 comes from its constructor's arguments.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdViewRenderer;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme.AppTheme;

/**
 * Its fields mirror WebViewContent2's one for one; adding a parameter means adding it to both
 * classes and to the forwarding call.
 */
public final class WebViewHost implements kotlin.jvm.functions.Function2 {

    /**
     * Handed to each new WebViewContent2 as its web view, where it decides whether the observed
     * flow is rebuilt.
     */
    public final WebView webView;

    public final kotlinx.coroutines.flow.s_2<Boolean> visible;

    public final int index;

    public final kotlin.jvm.functions.Function1<com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEvents.Interaction.ButtonState, bf.o_2> onMessage;

    public final kotlin.jvm.functions.Function0<bf.o_2> onLoaded;

    public final kotlin.jvm.functions.Function0<bf.o_2> onError;

    public final long timeoutMillis;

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
     * Passed whole to WebViewContent2, which reads only its field a.
     */
    public final a0.g_2 dimens;

    public final boolean enabled;

    /**
     * Stores arguments unchecked, narrowing onMessage and content from wildcard types by cast;
     * nulls pass straight through to WebViewContent2.
     */
    public WebViewHost(WebView webView, kotlinx.coroutines.flow.s_2<Boolean> visible, int index, kotlin.jvm.functions.Function1<? super com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEvents.Interaction.ButtonState, bf.o_2> onMessage, kotlin.jvm.functions.Function0<bf.o_2> onLoaded, kotlin.jvm.functions.Function0<bf.o_2> onError, long timeoutMillis, kotlin.jvm.functions.Function2<? super androidx.compose.runtime.f_2, ? super Integer, ?
     extends of.c_2<? super androidx.compose.foundation.layout.e_2, 
    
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
        // This is the same skip test as in WebViewContent2: with the low two bits equal to 2 and
        // composer.g() true, only composer.z() runs, and no themed content or WebViewContent2 is
        // created.
        if ((((Number) changedObject).intValue() & 3) == 2 && composer.g()) {
            composer.z();
        } else {
            // Wraps the web view content in the app theme
            AppTheme.AppThemeContent(false, androidx.compose.runtime.internal.a_2.b(composer, -101529568, new WebViewContent2(this.webView, this.visible, this.index, this.onMessage, this.onLoaded, this.onError, this.timeoutMillis, this.content, this.renderParams, this.dimens, this.enabled)), composer, 48);
        }
        // Both paths return the same constant bf.o_2.a; the result carries no information about
        // what was rendered.
        return bf.o_2.a;
    }
}
