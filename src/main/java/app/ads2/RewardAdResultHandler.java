/*
 * Passes a boolean result for an InterstitialAdapter to a ShowInterstitialRunnable on the
 * activity's UI thread, along with the activity and the AdCallback given at construction.
 */
package app.ads2;

import android.app.Activity;

import listeners.AdCallbacks.AdCallback;
import callbacks.ResultCallback;

public final class RewardAdResultHandler implements ResultCallback {
    public final Activity activity;
    public final InterstitialAdapter rewardAdapter;
    public final AdCallback callback;

    public RewardAdResultHandler(Activity activity, InterstitialAdapter rewardAdapter, AdCallback adCallback) {
        this.activity = activity;
        this.rewardAdapter = rewardAdapter;
        this.callback = adCallback;
    }

    @Override public void onResult(boolean success) {
        AdCallback adCallback = this.callback;
        InterstitialAdapter adContainer = this.rewardAdapter;
        // Posting keeps the callback work on the UI thread, whichever thread reports the result.
        this.activity.runOnUiThread(new ShowInterstitialRunnable(success, adContainer, this.activity, adCallback));
    }
}
