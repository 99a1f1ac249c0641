package net.galdelio.ad.api.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;

/** Sets a WebView up to show an ad's HTML: scripts and DOM storage on, content fitted to the view. */
public final class WebViewUtils {

    private WebViewUtils() {
    }

    public static void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
    }
}
