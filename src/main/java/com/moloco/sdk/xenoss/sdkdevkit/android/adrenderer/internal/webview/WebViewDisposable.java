/*
 * Disposal handler that detaches a captured WebView from its parent view when dispose runs.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import androidx.compose.runtime.y_2;

public final class WebViewDisposable implements y_2 {
    public final WebView webView;

    public WebViewDisposable(WebView webView) {
        this.webView = webView;
    }

    /** Detaches the web view from its parent, if any. */
    @Override
    public final void dispose() {
        View view = webView;
        ViewParent parent = view.getParent();
        ViewGroup group = null;
        // Only a ViewGroup parent can remove children. A parent of any other type, or no parent at
        // all, leaves the view where it is.
        if (parent instanceof ViewGroup) {
            group = (ViewGroup) parent;
        }

        // After removal getParent returns null, so a second dispose call does nothing.
        if (group != null) {
            group.removeView(view);
        }

    }
}
