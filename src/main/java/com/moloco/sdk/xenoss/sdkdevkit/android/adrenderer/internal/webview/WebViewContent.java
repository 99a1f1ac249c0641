/*
 * Composable lambda that calls AdWebViewHost.AdWebView again with a captured web view, modifier
 * and renderer callbacks. The incoming changed argument is only unboxed. The stored flags, with
 * bit 1 set, pass through Dc.a_2.K before the call.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdViewRenderer;

public final class WebViewContent implements kotlin.jvm.functions.Function2 {
    public final WebView webView;
    public final androidx.compose.ui.g_2 modifier;
    public final AdViewRenderer callbacks;
    public final int flags;

    public WebViewContent(WebView webView, androidx.compose.ui.g_2 modifier, AdViewRenderer callbacks, int flags) {
        this.webView = webView;
        this.modifier = modifier;
        this.callbacks = callbacks;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.f_2 composer = (androidx.compose.runtime.f_2) composerArg;
        ((Integer) changedArg).intValue();
        // OR-ing with 1 sets the lowest bit whatever was captured: flags 0 becomes 1, and flags 6
        // becomes 7 before K sees it.
        int flags = Dc.a_2.K(this.flags | 1);
        androidx.compose.ui.g_2 modifier = this.modifier;
        AdViewRenderer callbacks = this.callbacks;
        AdWebViewHost.AdWebView(this.webView, modifier, callbacks, composer, flags);
        return bf.o_2.a;
    }
}
