/*
 * WebView client for the video page. Every request is offered to a WebViewAssetLoader, and a
 * main-frame load error flags the shared VideoWebHelper and releases its player. Links are loaded
 * inside the WebView.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.webkit.WebViewAssetLoader;

public final class InterceptingWebViewClient extends WebViewClient {

    public final WebViewAssetLoader interceptor;

    public final VideoWebHelper videoHelper;

    public InterceptingWebViewClient(VideoWebHelper videoWebHelper, WebViewAssetLoader interception) {
        this.videoHelper = videoWebHelper;
        this.interceptor = interception;
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // Subresource errors are ignored; only a failed main page sets pageError and calls
        // releasePlayer.
        if (webResourceRequest.isForMainFrame()) {
            VideoWebHelper videoWebHelper = videoHelper;
            videoWebHelper.pageError = true;
            videoWebHelper.callback.releasePlayer();
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // WebViewAssetLoader returns null when no handler matches the URL, and the WebView then
        // fetches it normally.
        return interceptor.shouldInterceptRequest(webResourceRequest.getUrl());
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        return false;
    }
}
