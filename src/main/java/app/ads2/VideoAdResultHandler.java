/*
 * Passes a boolean result to a ShowCallbackRunnable on the activity's UI thread. requestKind
 * decides whether the stored AdContainer is treated as an AppOpenAdapter or a RewardedAdapter, and
 * the same BannerCallback is used in both cases.
 */
package app.ads2;

import android.app.Activity;

import adbase.AdContainer;
import listeners.BannerCallbacks.BannerCallback;
import callbacks.ResultCallback;

public final class VideoAdResultHandler implements ResultCallback {
    public final AdContainer adContainer;
    public final Activity activity;
    public final BannerCallback callback;
    public final int requestKind;

    public VideoAdResultHandler(Activity context, AdContainer adContainer, BannerCallback adCallback,
                                int requestKind) {
        this.requestKind = requestKind;
        this.activity = context;
        this.adContainer = adContainer;
        this.callback = adCallback;
    }

    @Override public void onResult(boolean skip) {
        // Kind 0 casts to AppOpenAdapter and passes 0 on. Any other value casts to RewardedAdapter
        // and passes 1, so the runnable only sees 0 or 1. A container of the other type throws
        // ClassCastException.
        switch (requestKind) {
            case 0 -> {
                BannerCallback adCallback = this.callback;
                AppOpenAdapter adContainer = (AppOpenAdapter)this.adContainer;
                this.activity.runOnUiThread(new ShowCallbackRunnable(skip, adContainer, this.activity, adCallback, 0));
            }
            default -> {
                BannerCallback adCallback = this.callback;
                RewardedAdapter adContainer = (RewardedAdapter)this.adContainer;
                this.activity.runOnUiThread(new ShowCallbackRunnable(skip, adContainer, this.activity, adCallback, 1));
            }
        }
    }
}
