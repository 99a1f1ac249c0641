/*
 * Deferred step for the splash screen, chosen by action. Action 0 loads and shows the full-screen
 * ad, and any other value moves on to the next page.
 */
package gallery.hidepictures.photovault.lockgallery.ads;

import androidx.fragment.app.FragmentActivity;

import app.util3.ActivityStack;

public final class SplashActivityRunnable implements Runnable {
    public final int action;
    public final FragmentActivity activity;

    public SplashActivityRunnable(FragmentActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                FragmentActivity host = this.activity;
                // If the host is no longer alive, the pending callback gets false when it is set,
                // and no ad is requested.
                if (!ActivityStack.isAlive(host)) {
                    PendingAdCallback pendingAdCallback = SplashFullAdHelper.pendingCallback;
                    if (pendingAdCallback != null) {
                        pendingAdCallback.invoke(Boolean.FALSE);
                        return;
                    }
                    return;
                }
                SplashFullAdHelper.INSTANCE.loadAndShowAd(host, null);
                return;
            default:
                // SplashFullAdListener posts this branch with action 1 when a load fails before
                // loading has started. The reason passed is onAdLoadFailed.
                FragmentActivity target = this.activity;
                SplashFullAdHelper helper = SplashFullAdHelper.INSTANCE;
                helper.tryGoNextPage(target, "onAdLoadFailed");
                return;
        }
    }
}
