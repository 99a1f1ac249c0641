/*
 * Shows an interstitial ad as an HTML snippet in a full-screen WebView, with a skip button that
 * closes the activity. The caller passes the markup and an optional size in dp through intent
 * extras. The static interstitialAdListener carries the callbacks: taps on the WebView are
 * reported as clicks, and onDestroy reports the dismissal and then clears the listener, so each
 * listener serves one showing.
 */
package net.galdelio.ad.api.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import net.galdelio.ad.api.R;
import net.galdelio.ad.api.listener.InterstitialAdListener;
import net.galdelio.ad.api.utils.SomaUtils;
import net.galdelio.ad.api.utils.WebViewUtils;

public class SomaInterstitialAdActivity extends Activity {

    public static final String URL_WIDTH = "url_width";
    public static final String URL_HEIGHT = "url_height";
    public static final String URL_DATA = "url_data";

    private static String urlData;

    /**
     * Static so it can be set before the activity exists; while it is null, clicks and the
     * dismissal are not reported.
     */
    public static InterstitialAdListener interstitialAdListener;

    private void setOnTouchListener(View webView) {
        webView.setOnTouchListener(new View.OnTouchListener() {

            /** A "finger released" state. */
            public static final int FINGER_RELEASED = 0;

            /** A "finger touched" state. */
            public static final int FINGER_TOUCHED = 1;

            /** A "finger dragging" state. */
            public static final int FINGER_DRAGGING = 2;

            /** An undefined state. */
            public static final int FINGER_UNDEFINED = 3;

            /** The current state of the finger on the touch screen */
            private int fingerState = FINGER_RELEASED;

            // Tells a tap from a drag: DOWN then UP reports a click, while DOWN, MOVE, UP only
            // resets the state to released. Any MOVE, however small, counts as a drag.
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (fingerState == FINGER_RELEASED) fingerState = FINGER_TOUCHED;
                        else fingerState = FINGER_UNDEFINED;
                        break;

                    case MotionEvent.ACTION_UP:
                        // Any UP not preceded by a drag reports a click, including one reached
                        // from the undefined state.
                        if (fingerState != FINGER_DRAGGING) {
                            fingerState = FINGER_RELEASED;
                            if (interstitialAdListener != null) {
                                interstitialAdListener.onInterstitialClicked();
                            }
                        } else if (fingerState == FINGER_DRAGGING) fingerState = FINGER_RELEASED;
                        else fingerState = FINGER_UNDEFINED;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (fingerState == FINGER_TOUCHED || fingerState == FINGER_DRAGGING) fingerState = FINGER_DRAGGING;
                        else fingerState = FINGER_UNDEFINED;
                        break;

                    default:
                        fingerState = FINGER_UNDEFINED;
                }

                // Returning false leaves the event to the WebView, so it still handles the touch
                // itself.
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.soma_activity_interstitial);

        findViewById(R.id.iv_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebView webView = findViewById(R.id.webview);
        WebViewUtils.initWebView(webView);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        int iWidth = getIntent().getIntExtra(URL_WIDTH, 0);
        int iHeight = getIntent().getIntExtra(URL_HEIGHT, 0);
        // Both extras must be positive to resize; if either is missing it defaults to 0 and the
        // layout's own size stays. For example, 320 by 50 is converted through dip2px before being
        // set.
        if (iWidth > 0 && iHeight > 0) {
            webView.getLayoutParams().width = SomaUtils.dip2px(this, iWidth);
            webView.getLayoutParams().height = SomaUtils.dip2px(this, iHeight);
        }

        urlData = getIntent().getStringExtra(URL_DATA);
        if (!TextUtils.isEmpty(urlData)) {
            // The inline style removes border, margin and padding from these elements so the
            // creative sits flush inside the WebView; no base URL is given.
            String baseUrl = "<HEAD><style>*,body,html,div,p,img{border:0;margin:0;padding:0;} </style></HEAD>";
            webView.loadDataWithBaseURL(null, baseUrl + urlData, "text/html", "UTF-8", null);
        }

        setOnTouchListener(webView);

    }

    @Override
    protected void onDestroy() {

        if (interstitialAdListener != null) {
            interstitialAdListener.onInterstitialDismissed();
            // Cleared so a later interstitial does not report to this one's listener and the
            // dismissal is reported only once.
            interstitialAdListener = null;
        }

        urlData = null;
        super.onDestroy();
    }
}
