/*
 * Takes a boolean ad result and passes it to a ShowAdRunnable on the activity's UI thread,
 * together with the stored activity, ad object and listener. requestKind decides which adapter and
 * listener types these are cast to.
 */
package app.ads2;

import android.app.Activity;

import adbase.AdTagUtil;
import listeners.AdCallbacks.AdCallback;
import listeners.RewardCallbacks.RewardCallback;
import callbacks.ResultCallback;

public final class AdResultHandler implements ResultCallback {
    public final AdTagUtil adManager;
    public final Activity activity;
    public final AdTagUtil.AdListener callback;
    public final int requestKind;

    public AdResultHandler(Activity context, AdTagUtil adManager, AdTagUtil.AdListener
            adCallback, int requestKind) {
        this.requestKind = requestKind;
        this.activity = context;
        this.adManager = adManager;
        this.callback = adCallback;
    }

    @Override public void onResult(boolean success) {
        // Kind 0 expects a BannerAdapter and an AdCallback, and every other value expects a
        // NativeAdapter and a RewardCallback. A constructor argument of the other type fails here
        // with ClassCastException.
        switch (requestKind) {
            case 0 -> {
                AdCallback adCallback = (AdCallback)this.callback;
                BannerAdapter adManager = (BannerAdapter)this.adManager;
                // runOnUiThread runs the runnable at once on the UI thread and otherwise queues it
                // there.
                this.activity.runOnUiThread(new ShowAdRunnable(success, adManager, this.activity, adCallback,
                        0));
            }
            default -> {
                RewardCallback adCallback = (RewardCallback)this.callback;
                NativeAdapter adManager = (NativeAdapter)this.adManager;
                this.activity.runOnUiThread(new ShowAdRunnable(success, adManager, this.activity, adCallback,
                        1));
            }
        }
    }
}
