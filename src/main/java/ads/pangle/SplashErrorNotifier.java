/*
 * Runnable that reports a splash load failure for a DrawingImageView through its
 * InteractionListener, if one is set, and always logs the same message as an error under the
 * view's tag.
 */
package ads.pangle;

import ads.AdError;
import ads.click.InteractionListener;

import android.content.Context;

import app.logging.CoroutineLauncher;

public final class SplashErrorNotifier implements Runnable {

    public final DrawingImageView adapter;
    public final Context context;
    public final int errorCode;
    public final String detail;

    public SplashErrorNotifier(DrawingImageView adapter, Context context, int errorCode, String detail) {
        this.adapter = adapter;
        this.context = context;
        this.errorCode = errorCode;
        this.detail = detail;
    }

    @Override
    public void run() {
        InteractionListener listener = adapter.listener;
        String message = "onError, errorCode: " + errorCode + " " + detail;
        // The AdError code is fixed at 0, so the real error code is kept only in the message text.
        if (listener != null) {
            listener.onError(context, new AdError(adapter.tag + ":" + message, 0));
        }
        CoroutineLauncher.getInstance().e(adapter.tag + ":" + message);
    }
}
