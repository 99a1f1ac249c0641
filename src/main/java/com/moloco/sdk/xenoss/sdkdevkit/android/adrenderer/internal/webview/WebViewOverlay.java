/*
 * Composable lambda that captures everything the overlay screen needs and forwards it to
 * StoragePaths.renderOverlay on each invocation. The constructor stores eleven values. invoke
 * passes them in the same order, followed by the composer and a flags value from Dc.a_2.K.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.app.Activity;
import android.webkit.WebView;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdEnvironment;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdPlaylist;

public final class WebViewOverlay implements kotlin.jvm.functions.Function2 {
    public final Activity activity;
    public final AdPlaylist playlist;
    public final WebView webView;
    public final int flags;
    public final kotlin.jvm.functions.Function1 filter;
    public final kotlin.jvm.functions.Function0 onStart;
    public final ComposeViewFactory viewFactory;
    public final AdEnvironment environment;
    public final of.c_2 onLoad;
    public final ComposableLambdaImpl content;
    public final kotlin.jvm.functions.Function0 onFinish;

    public WebViewOverlay(Activity activity, AdPlaylist playlist, WebView webView, int flags, kotlin.jvm.functions.Function1 filter, kotlin.jvm.functions.Function0 onStart, ComposeViewFactory viewFactory, AdEnvironment environment, of.c_2 onLoad, ComposableLambdaImpl content, kotlin.jvm.functions.Function0 onFinish, int pad) {
        this.activity = activity;
        this.playlist = playlist;
        this.webView = webView;
        this.flags = flags;
        this.filter = filter;
        this.onStart = onStart;
        this.viewFactory = viewFactory;
        this.environment = environment;
        this.onLoad = onLoad;
        this.content = content;
        this.onFinish = onFinish;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.f_2 composer = (androidx.compose.runtime.f_2) composerArg;
        ((Integer) changedArg).intValue();
        // The flags argument comes from a fixed constant, not from changedArg or the stored flags.
        // The stored flags travel separately as the fourth argument.
        int flags = Dc.a_2.K(24577);
        Activity activity = this.activity;
        AdPlaylist playlist = this.playlist;
        ComposableLambdaImpl content = this.content;
        kotlin.jvm.functions.Function0 onFinish = this.onFinish;
        // Argument order must match renderOverlay's parameter list. onStart and onFinish are both
        // Function0, so swapping them would compile but fire the wrong callback.
        StoragePaths.renderOverlay(activity, playlist, this.webView, this.flags, this.filter, this.onStart, this.viewFactory, this.environment, this.onLoad, content, onFinish, composer, flags);
        return bf.o_2.a;
    }
}
