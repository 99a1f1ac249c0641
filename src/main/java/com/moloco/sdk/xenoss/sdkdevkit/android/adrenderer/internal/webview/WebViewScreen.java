/*
 * Composable lambda that forwards eight captured values and the composer to
 * StoragePaths.renderScreen. The values are the activity, web view, flags, filter, start and
 * finish callbacks, view factory and environment.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.app.Activity;
import android.webkit.WebView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdEnvironment;

public final class WebViewScreen implements kotlin.jvm.functions.Function2 {
    public final Activity activity;
    public final WebView webView;
    public final int flags;
    public final kotlin.jvm.functions.Function1 filter;
    public final kotlin.jvm.functions.Function0 onStart;
    public final ComposeViewFactory viewFactory;
    public final AdEnvironment environment;
    public final kotlin.jvm.functions.Function0 onFinish;

    public WebViewScreen(Activity activity, WebView webView, int flags, kotlin.jvm.functions.Function1 filter, kotlin.jvm.functions.Function0 onStart, ComposeViewFactory viewFactory, AdEnvironment environment, kotlin.jvm.functions.Function0 onFinish, int pad) {
        this.activity = activity;
        this.webView = webView;
        this.flags = flags;
        this.filter = filter;
        this.onStart = onStart;
        this.viewFactory = viewFactory;
        this.environment = environment;
        this.onFinish = onFinish;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.f_2 composer = (androidx.compose.runtime.f_2) composerArg;
        ((Integer) changedArg).intValue();
        // The call's flags come from a fixed constant through K, independent of changedArg and of
        // the stored flags, which are passed as the third argument.
        int flags = Dc.a_2.K(12582913);
        Activity activity = this.activity;
        AdEnvironment environment = this.environment;
        kotlin.jvm.functions.Function0 onFinish = this.onFinish;
        // onStart and onFinish are both Function0, so their positions must match renderScreen's
        // parameters or the wrong callback would fire without a compile error.
        StoragePaths.renderScreen(activity, this.webView, this.flags, this.filter, this.onStart, this.viewFactory, environment, onFinish, composer, flags);
        return bf.o_2.a;
    }
}
