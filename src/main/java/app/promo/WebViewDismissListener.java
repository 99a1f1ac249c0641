/*
 * When the dialog is dismissed, clears the WebView's cache, loads a decoded URL, then pauses,
 * clears and resumes the view. Any exception is ignored, so a WebView error cannot escape the
 * dismiss callback.
 */
package app.promo;

import android.content.DialogInterface;
import android.webkit.WebView;

final class WebViewDismissListener implements DialogInterface.OnDismissListener {

    private final WebView webView;

    WebViewDismissListener(final WebView view) {
        this.webView = view;
    }

    public static WebView getWebView(final Object o) {
        return (UiHelper.getGuardValue() < 0) ? ((WebViewDismissListener) o).webView : null;
    }

    /**
     * Decoded once as a single string using all 11 entries, start 0 and count 11, with its own
     * key.
     */
    private static final short[] codes = new short[]{
        2691, 2688, 2701, 2711, 2710, 2776, 2688, 2702, 2691, 2700, 2697
    };

    public static short[] getCodes() {
        return (ViewCalls.getGuardValue() >= 0) ? codes : null;
    }

    @Override
    public void onDismiss(DialogInterface d) {
        final WebView view = getWebView(this);
        if (view != null) {
            try {
                DialogHelper.clearCache(view);
                ViewWrapper.loadUrl(view, UiHelper.decodeString(
                        getCodes(), 0, 11, 2786));
                // Runs only after the load has been requested. The view ends resumed rather than
                // left paused.
                ViewCalls.pauseWebView(view);
                ViewCalls.clearWebViewCache(view);
                ViewWrapper.resumeWebView(view);
            } catch (Throwable ignored) {
            }
        }
    }
}
