/*
 * Runnable that reports an interstitial load failure for a ComposeImageView: the error code and
 * detail form one message, which goes to the LoadListener if set and is always logged as an error.
 */
package ads.pangle;

import ads.AdError;
import ads.click.LoadListener;

import android.content.Context;

import app.logging.CoroutineLauncher;

public final class InterstitialErrorNotifier implements Runnable {

    public final ComposeImageView adapter;
    public final Context context;
    public final int errorCode;
    public final String detail;

    public InterstitialErrorNotifier(ComposeImageView adapter, Context context, int errorCode, String detail) {
        this.adapter = adapter;
        this.context = context;
        this.errorCode = errorCode;
        this.detail = detail;
    }

    @Override
    public void run() {
        LoadListener listener = adapter.listener;
        String message = "onError, errorCode: " + errorCode + " " + detail;
        // With no listener, the error is still logged by the step after this block.
        if (listener != null) {
            listener.onError(context, new AdError(adapter.tag + ":" + message, 0));
        }
        CoroutineLauncher.getInstance().e(adapter.tag + ":" + message);
    }
}
