package gallery.hidepictures.photovault.lockgallery.common.utils;

import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import assets.AssetRoutes;

import java.util.Iterator;

public final class LocalAssetWebViewClient extends WebViewClient {
    public final AssetRoutes routes;

    public final WebVideoHelper state;

    public LocalAssetWebViewClient(WebVideoHelper webVideoHelper, AssetRoutes assetRoutes) {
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
        Uri url = webResourceRequest.getUrl();
        Iterator it = this.routes.entries.iterator();
        String pathPrefix;
        AssetRoutes.RouteHandler handler;
        do {
            if (!it.hasNext()) {
                return null;
            }
            AssetRoutes.Route route = (AssetRoutes.Route) it.next();
            boolean isHttp = url.getScheme().equals("http");
            pathPrefix = route.pathPrefix;
            handler = null;
            if (!isHttp && (url.getScheme().equals("http") || url.getScheme().equals("https"))
                    && url.getAuthority().equals(route.authority) && url.getPath().startsWith(pathPrefix)) {
                handler = route.handler;
            }
        } while (handler == null);
        return handler.handle(url.getPath().replaceFirst(pathPrefix, ""));
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        return false;
    }
}
