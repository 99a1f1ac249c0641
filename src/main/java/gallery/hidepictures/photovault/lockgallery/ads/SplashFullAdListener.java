/*
 * Reacts to full-screen splash ad events for one activity. It records the result in
 * SplashFullAdHelper.placement, moves a SplashActivity on to the next page after a failure or
 * close, logs clicks, and on close runs the stored adCallbackWrapper. Navigation happens only when
 * the activity is a SplashActivity that is still alive.
 */
package gallery.hidepictures.photovault.lockgallery.ads;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.util3.ActivityStack;
import listener.AdLoadListener;
import ads.AdError;
import ads.AdInfo;
import app.callbacks.Analytics;
import gallery.hidepictures.photovault.lockgallery.ui.activities.SplashActivity;
import app.codec.MediaBundleCodec;

public final class SplashFullAdListener implements AdLoadListener {
    public final FragmentActivity activity;

    public SplashFullAdListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoadFailed(AdError adError) {
        // Placement is recorded even when the activity is gone or is not a SplashActivity.
        SplashFullAdHelper.placement = "fail";
        FragmentActivity host = this.activity;
        if ((host instanceof SplashActivity) && ActivityStack.isAlive(host)) {
            // adLoadStarted decides between moving on now and storing a zero-delay task that later
            // runs SplashActivityRunnable with action 1.
            if (SplashFullAdHelper.adLoadStarted.get()) {
                SplashFullAdHelper.INSTANCE.tryGoNextPage(host, "onAdLoadFailed");
            } else {
                // Loading has not started yet, so continue once it is ready
                SplashFullAdHelper.delayedPrepareTask = new SplashFullAdHelper.DelayedTask(new SplashActivityRunnable(host, 1), 0L);
            }
        }
    }

    @Override
    public final void onAdClick(Context context, AdInfo adInfo) {
        SplashFullAdHelper.INSTANCE.getClass();
        // Uses the show type current at click time to build the logged value.
        String name = SplashFullAdHelper.currentShowType.name();
        String string = MediaBundleCodec.Companion.concatAndCheck("ad_full_click_", name, "value");
        Analytics.logEvent("ad_full", "action", string, "SendGA: ad_full -> ", string);
    }

    @Override
    public final void onAdClosed(Context context) {
        SplashFullAdHelper.placement = "success";
        FragmentActivity host = this.activity;
        if ((host instanceof SplashActivity) && ActivityStack.isAlive(host)) {
            // The page change happens before the close callback below runs.
            SplashFullAdHelper.INSTANCE.tryGoNextPage(host, "onAdClose");
        }
        SplashFullAdHelper.INSTANCE.getClass();
        // adCallbackWrapper may be null. When it is set, it reports false with the current show
        // type.
        AdShowCallback adShowCallback = SplashFullAdHelper.adCallbackWrapper;
        if (adShowCallback != null) {
            adShowCallback.invoke();
        }
    }

    @Override
    public final void onAdLoad(Context context, AdInfo adInfo) {
        // A finished load only marks success. Navigation waits for the close or failure events.
        SplashFullAdHelper.placement = "success";
    }
}
