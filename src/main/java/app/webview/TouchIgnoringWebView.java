/*
 * WebView that still runs its own touch and click handling but always reports both as unconsumed
 * to its caller.
 */
package app.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public final class TouchIgnoringWebView extends WebView {
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        super.onTouchEvent(motionEvent);
        // Returning false for ACTION_DOWN means later events of that gesture are not delivered to
        // this view.
        return false;
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        // Reports that no click handler ran, even if super invoked one.
        return false;
    }

    public TouchIgnoringWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
