package gallery.hidepictures.photovault.lockgallery.common.utils;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.webkit.WebViewAssetLoader;

public final class LocalAssetWebViewClient extends WebViewClient {
    public final WebViewAssetLoader routes;

    public final WebVideoHelper state;

    public LocalAssetWebViewClient(WebVideoHelper webVideoHelper, WebViewAssetLoader assetRoutes) {
        this.state = webVideoHelper;
        this.routes = assetRoutes;
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        if (webResourceRequest.isForMainFrame()) {
            WebVideoHelper helper = this.state;
            helper.ready = true;
            helper.adSlot.onLoadError();
        }
    }

    /** Serves https requests whose authority and path prefix match a registered route. */
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // WebViewAssetLoader matches https routes by authority and path prefix (http is not
        // allowed) and strips the prefix before handing the path to the route's handler.
        return this.routes.shouldInterceptRequest(webResourceRequest.getUrl());
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        return false;
    }
}
