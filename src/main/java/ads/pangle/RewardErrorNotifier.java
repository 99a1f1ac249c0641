/*
 * Runnable that reports a load failure for a PangleNativeCard: the error code and detail form one
 * message, which goes to the card's AdCallback as an AdError if a callback is set and is always
 * logged as an error under the card name.
 */
package ads.pangle;

import ads.AdError;
import ads.click.AdCallback;

import android.content.Context;

import app.logging.CoroutineLauncher;

public final class RewardErrorNotifier implements Runnable {

    public final PangleNativeCard adapter;
    public final Context context;
    public final int errorCode;
    public final String detail;

    public RewardErrorNotifier(PangleNativeCard adapter, Context context, int errorCode, String detail) {
        this.adapter = adapter;
        this.context = context;
        this.errorCode = errorCode;
        this.detail = detail;
    }

    @Override
    public void run() {
        AdCallback listener = adapter.listener;
        String message = "onError, errorCode: " + errorCode + " " + detail;
        if (listener != null) {
            listener.onError(context, new AdError(adapter.cardName + ":" + message, 0));
        }
        CoroutineLauncher.getInstance().e(adapter.cardName + ":" + message);
    }
}
