/*
 * Composable lambda that forwards thirteen captured values to StoragePaths.renderPlayback together
 * with the composer. The values are the web view, flags, state holder, filter, start and finish
 * callbacks, modifier, timeout, load handler, renderer, alpha, visibility and flow.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import androidx.compose.runtime.S_2;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdViewRenderer;

public final class WebViewPlayback implements kotlin.jvm.functions.Function2 {
    public final WebView webView;
    public final int flags;
    public final S_2 state;
    public final kotlin.jvm.functions.Function1 filter;
    public final kotlin.jvm.functions.Function0 onStart;
    public final kotlin.jvm.functions.Function0 onFinish;
    public final androidx.compose.ui.g_2 modifier;
    public final long timeout;
    public final of.c_2 onLoad;
    public final AdViewRenderer renderer;
    public final float alpha;
    public final boolean visible;
    public final kotlinx.coroutines.flow.d_2 flow;

    public WebViewPlayback(WebView webView, int flags, S_2 state, kotlin.jvm.functions.Function1 filter, kotlin.jvm.functions.Function0 onStart, kotlin.jvm.functions.Function0 onFinish, androidx.compose.ui.g_2 modifier, long timeout, of.c_2 onLoad, AdViewRenderer renderer, float alpha, boolean visible, kotlinx.coroutines.flow.d_2 flow, int pad) {
        this.webView = webView;
        this.flags = flags;
        this.state = state;
        this.filter = filter;
        this.onStart = onStart;
        this.onFinish = onFinish;
        this.modifier = modifier;
        this.timeout = timeout;
        this.onLoad = onLoad;
        this.renderer = renderer;
        this.alpha = alpha;
        this.visible = visible;
        this.flow = flow;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.f_2 composer = (androidx.compose.runtime.f_2) composerArg;
        ((Integer) changedArg).intValue();
        // A fixed constant passed through K supplies this call's flags. The stored flags travel as
        // the second argument.
        int flags = Dc.a_2.K(385);
        boolean visible = this.visible;
        kotlinx.coroutines.flow.d_2 flow = this.flow;
        // onStart and onFinish are both Function0, and timeout and alpha are both numeric. The
        // order here must therefore mirror renderPlayback exactly, because a swap may still
        // compile.
        StoragePaths.renderPlayback(this.webView, this.flags, this.state, this.filter, this.onStart, this.onFinish, this.modifier, this.timeout, this.onLoad, this.renderer, this.alpha, visible, flow, composer, flags);
        return bf.o_2.a;
    }
}
