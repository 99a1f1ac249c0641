/*
 * Retries the splash ad request for its activity. Both branches make the same requestSplashAd
 * call, so the action value does not change the behaviour.
 */
package gallery.hidepictures.photovault.lockgallery.ads;

import androidx.fragment.app.FragmentActivity;

public final class SplashRetryRunnable implements Runnable {
    public final int action;
    public final FragmentActivity activity;

    public SplashRetryRunnable(FragmentActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                SplashFullAdHelper.INSTANCE.requestSplashAd(this.activity);
                return;
            default:
                SplashFullAdHelper.INSTANCE.requestSplashAd(this.activity);
                return;
        }
    }
}
