/*
 * Runnable that reports a banner load failure: one message built from the error code and detail
 * goes to the EditFragment's LoadListener, if set, and is always logged as an error.
 */
package ads.pangle;

import ads.AdError;
import ads.click.LoadListener;

import android.content.Context;

import app.logging.CoroutineLauncher;

public final class BannerErrorNotifier implements Runnable {

    public final EditFragment adapter;
    public final Context context;
    public final int errorCode;
    public final String detail;

    public BannerErrorNotifier(EditFragment adapter, Context context, int errorCode, String detail) {
        this.adapter = adapter;
        this.context = context;
        this.errorCode = errorCode;
        this.detail = detail;
    }

    @Override
    public void run() {
        LoadListener listener = adapter.listener;
        // For example, code 40002 with detail "timeout" gives "onError, errorCode: 40002 timeout".
        String message = "onError, errorCode: " + errorCode + " " + detail;
        if (listener != null) {
            listener.onError(context, new AdError(adapter.tag + ":" + message, 0));
        }
        CoroutineLauncher.getInstance().e(adapter.tag + ":" + message);
    }
}
